/*
 * Application form for a fixed-amount plan on the fund passed as the fundCode extra. Two included
 * rows both contain a button with R.id.btn_spinner, so those buttons are given ids 1 and 2 to tell
 * them apart in onClick. selectionType records which picker was last opened, so the shared done
 * button knows whether to apply a channel or the days. channelNames and channelIds are parallel
 * arrays read by the same index. Submit checks date and amount, then passes a validate URL to
 * CastConfirmTask.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;

public class NewFixedLimitApplyActivity extends FundTradingBaseActivity {

    private View channelRow = null, dateRow = null;
    private Button channelButton = null, dateButton = null;
    String fundCode = "";
    private String selectedChannelId = "";
    private String selectionType = "";
    /**
     * Parallel arrays: the name shown at index i belongs to the ID at index i.
     */
    String[] channelNames = null, channelIds = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRightButtonBackground(R.drawable.arrow_blue_r);
        channelRow = findViewById(R.id.channelRow);
        dateRow = findViewById(R.id.dateRow);
        channelButton = (Button) channelRow.findViewById(R.id.btn_spinner);
        // These ids replace the shared R.id.btn_spinner, and onClick matches on them as cases 1
        // and 2.
        channelButton.setId(1);
        channelButton.setOnClickListener(this);
        dateButton = (Button) dateRow.findViewById(R.id.btn_spinner);
        dateButton.setId(2);
        dateButton.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        fundCode = getIntent().getStringExtra("fundCode");
        // Sets the row labels, left-button text and title before the fund details request starts.
        returnToMainActivity();
        loadFundDetails();
    }

    protected void returnToMainActivity() {
        ((TextView) dateRow.findViewById(R.id.textView1)).setText("每月扣款日期：");
        ((TextView) channelRow.findViewById(R.id.textView1))
                .setText("扣款渠道：　　");
        setLeftButtonText(getIntent().getStringExtra("leftButton"));// 返回label设置的地方
        setTitleRes(R.string.title_zczh);
    }

    final void resetDefaults() {
        // Needs both arrays non-null and non-empty, since it reads index 0. It also restores the
        // "点击选择日期" placeholder that the submit check looks for.
        channelButton.setText(channelNames[0]);
        selectedChannelId = channelIds[0];
        dateButton.setText("点击选择日期");
    }

    private void loadFundDetails() {
        String url = PlanApiUrls.planSubscribeInfoUrl + "tradeAccountNo=" + UserSession.tradeAccountNo
                + "&fundCode=" + fundCode;
        new ApplyInfoTask(NewFixedLimitApplyActivity.this, this, "POST", url);
    }

    private void submitApply(String channelId, String amount,
                             String selectedDates) {
        // The query is plain concatenation: the amount as typed and the days from
        // getSelectedDayValues.
        String url = PlanApiUrls.validatePlanSubscribeUrl + "tradeAccountNo="
                + UserSession.tradeAccountNo + "&fundCode=" + fundCode + "&paymentAccountId="
                + channelId + "&amount=" + amount + "&tradeDates="/*交易日期*/ + selectedDates;
        new CastConfirmTask(NewFixedLimitApplyActivity.this,
                NewFixedLimitApplyActivity.this, "POST", new String[]{url}, channelId,
                selectedDates);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showWarmHint(DetailPageUrls.xzdqdesgRequestPage);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then this switch runs.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftbutton:
                showLogoutConfirmDialog(NewFixedLimitApplyActivity.this);
                break;
            case 1:
                selectionType = "1";
                // The channel wheel opens only when the channel button already shows text.
                if (!TextUtils.isEmpty(channelButton.getText().toString()))
                    DatePickerDialogs.showWheelDialog(this, R.layout.arrays_list,
                            channelNames, "请选择扣款渠道");
                break;
            case 2:
                selectionType = "2";
                DatePickerDialogs.showEditableDayDialog(this, R.layout.grid_layout,
                        "请选择每月扣款日期", getString(R.string.edit_btn),
                        dateButton.getText().toString());
                break;
            case R.id.date_submit:
            case R.id.dialog_journal_view_pop_done_btn:
                // Type "2" applies the days. Any other value, including the initial empty string,
                // applies a channel pick, and that is skipped when channelNames is null.
                if ("2".equals(selectionType)) {
                    dateButton.setText(DatePickerDialogs.formatSelectedDays());
                } else {
                    if (null == channelNames) break;
                    // The single wheel index is used for both parallel arrays.
                    int index = DatePickerDialogs.getSingleIndex();
                    channelButton.setText(channelNames[index]);
                    selectedChannelId = channelIds[index];
                }
                DatePickerDialogs.dismissDialogs();
                break;
            case R.id.date_cancel:
            case R.id.tv_cancel:
                DatePickerDialogs.dismissDialogs();
                break;
            case R.id.submit:
                runWithLoading(view);
                String money = ((EditText) findViewById(R.id.edt_amount)).getText().toString();
                // A date counts as chosen only when the button text lacks "日期"; the placeholder
                // contains it, so the date prompt is shown while the placeholder remains.
                if (!(dateButton.getText().toString()).contains("日期")) {
                    if (TextUtils.isEmpty(money))
                        DialogUtil.showMessageDialog(NewFixedLimitApplyActivity.this, "定期买入金额不允许为空。");
                    else if (!validateAmount(money, "定期买入金额")) {
                        // The request is sent only when validateAmount returns false.
                        submitApply(selectedChannelId, money, DatePickerDialogs.getSelectedDayValues());
                    }
                }
                else DialogUtil.showMessageDialog(NewFixedLimitApplyActivity.this, "请选择每月扣款日期。");
                break;
        }
    }
}
