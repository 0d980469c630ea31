/*
 * Form for creating or modifying a periodic bank-card balance plan. A non-empty "modifi" extra
 * selects modify mode: fields are prefilled from extras, the period radio group is hidden and the
 * channel is locked. New mode loads plan info through BalanceInfoTask, which supplies the channel
 * list. Picked deduction days are stored under tradeDate, and switching period type clears them.
 * Submit checks channel, date and amount, then sends either the validate URL or the update URL to
 * ConfirmTradeTask.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.WheelDialog;
import com.renvinix.domain.NewFinanceBalanceBean;
import com.renvinix.listener.ItemChangeListener;

import java.util.HashMap;

public class NewFinanceBalanceActivity extends FundTradingBaseActivity implements
        RadioGroup.OnCheckedChangeListener, ItemChangeListener {

    /**
     * Shows either the formatted picked days or the choose_date prompt.
     */
    Button dateButton = null;
    /**
     * Values are Objects because tradeDate holds whatever getSelectedDayValues returns; reads go
     * through formatValue before the empty checks.
     */
    HashMap<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * Null until plan info loads; a channel tap while it is null requests the info again, and
     * onItemChanged skips channel picks.
     */
    NewFinanceBalanceBean balanceBean = null;
    private static final String TRADE_DATE_KEY = "tradeDate";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WheelDialog.removeWindow(R.id.channel_spinner);
        dateButton = ((Button) findViewById(R.id.basic_top_btn_rigth));
        ((RadioGroup) findViewById(R.id.radiogroup)).setOnCheckedChangeListener(this);
        // Modify mode writes trustChannelID and tradeDate into requestParams from extras, so
        // submit can pass without the user picking them again.
        if (isModifying()) {
            showWarmHint(DetailPageUrls.bgyelcDetailPage);
            ((View) findViewById(R.id.radiogroup).getParent()).setVisibility(View.GONE);
            Button spinner1 = ((Button) findViewById(R.id.channel_spinner));
            spinner1.setClickable(false);
            spinner1.setBackgroundDrawable(new BitmapDrawable());
            spinner1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            spinner1.setPadding(0, 0, 1, 0);

            Intent intent = getIntent();
            ((TextView) findViewById(R.id.fundName)).setText(intent
                    .getStringExtra("fundName"));

            // The amount extra loses its commas, so "1,000.00" appears as "1000.00". That extra
            // must be non-null here, or replaceAll throws.
            spinner1.setText(intent.getStringExtra("trustChannelName"));
            ((Button) findViewById(R.id.basic_top_btn_rigth)).setText(intent.getStringExtra("tradeName"));
            ((EditText) findViewById(R.id.amount))
                    .setText(intent.getStringExtra("amount").replaceAll(",", ""));
            ((TextView) findViewById(R.id.markedWords)).setText("提示："
                    + intent.getStringExtra("markedWords"));
            requestParams.put("trustChannelID", intent.getStringExtra("trustChannelID"));
            requestParams.put("fundCode", intent.getStringExtra("fundCode"));
            requestParams.put("planId", intent.getStringExtra("planId"));
            requestParams.put("tradeDate", intent.getStringExtra("tradeDate"));
        } else {
            setTitleResource(R.string.title_xzyelc);
            // Despite its name, this call posts to periodicBalancePlanInfoUrl to load the channel
            // list.
            returnToMainActivity();
            showWarmHint(DetailPageUrls.xzyelcDetailPage);
        }
    }

    /**
     * Modify mode is decided only by whether the "modifi" extra is non-empty.
     */
    final boolean isModifying() {
        return !TextUtils.isEmpty(getIntent().getStringExtra("modifi"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbutton:
                showLogoutConfirmDialog(NewFinanceBalanceActivity.this);
                break;
            case R.id.returnBtn:
                returnToList();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.channel_spinner:
                if (null == balanceBean) {
                    returnToMainActivity();
                } else
                    WheelDialog.showList(view, this.getString(R.string.xzyelc_title2)
                            , NewFinanceBalanceActivity.this, balanceBean.getTrustChannelArr());
                break;
            case R.id.basic_top_btn_rigth:
                // Fixed-period plans use the monthly day grid. Others use the weekday grid in
                // grid_layout2 with its own titles.
                if (isFixedPeriod()) {
                    DatePickerDialogs.showEditableDayDialog(this, R.layout.grid_layout,
                            this.getString(R.string.xzyelc_title6)
                            , getString(R.string.edit_btn), dateButton.getText().toString());
                    break;
                }
                // Non-fixed plans use the six-argument overload with a trailing true.
                DatePickerDialogs.showEditableDayDialog(this, R.layout.grid_layout2,
                        this.getString(R.string.xzyelc_title4)
                        , getString(R.string.xzyelc_title5), dateButton.getText().toString(), true);
                break;
            // Both done buttons close the dialogs, show the summary and replace tradeDate. Cancel
            // closes them and keeps the earlier pick.
            case R.id.date_submit:
            case R.id.dialog_journal_view_pop_done_btn:
                DatePickerDialogs.dismissDialogs();
                dateButton.setText(DatePickerDialogs.formatSelectedDays());
                requestParams.put(TRADE_DATE_KEY, DatePickerDialogs.getSelectedDayValues());
                break;
            case R.id.date_cancel:
            case R.id.tv_cancel:
                DatePickerDialogs.dismissDialogs();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChanged(Bundle bundle) {
        try {
            switch (bundle.getInt("viewid")) {
                case R.id.channel_spinner:
                    if (null != balanceBean) {
                        // newindex indexes the trustChannelArr list that showList displayed for
                        // this spinner.
                        String channelID = balanceBean.getTrustChannelArr()
                                .get(bundle.getInt("newindex")).getTrustChannelID();
                        requestParams.put("trustChannelID", channelID);
                        ((Button) findViewById(bundle.getInt("viewid"))).setText(bundle
                                .getString("newdata"));
                    }
                    break;
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Any radio change resets the date, because fixed and other periods use different day
        // grids. With tradeDate removed, submit asks for a date again.
        dateButton.setText(R.string.choose_date);
        requestParams.remove(TRADE_DATE_KEY);
    }

    private boolean isFixedPeriod() {
        // New mode reads radiobutton1. Modify mode treats periodType "0" as fixed, matching the
        // "0"/"1" that submit writes.
        return !isModifying() ?
                ((RadioButton) findViewById(R.id.radiobutton1))
                        .isChecked() : "0".equals(getIntent().getStringExtra("periodType"));
    }

    protected void returnToMainActivity() {
        String url = JsonUtils.buildRequestUrl(PlanApiUrls.periodicBalancePlanInfoUrl);
        new BalanceInfoTask(NewFinanceBalanceActivity.this, NewFinanceBalanceActivity.this, "POST",
                url);
    }

    private void submit() {
        String amount = ((EditText) findViewById(R.id.amount)).getText().toString();
        // Checks run in order (channel, then date, then amount), and the first failure shows its
        // message.
        if (TextUtils.isEmpty(formatValue(requestParams.get("trustChannelID")))) {
            DialogUtil.showMessageDialog(this, getString(R.string.xzyelc_title2));
        } else if (TextUtils.isEmpty(formatValue(requestParams.get(TRADE_DATE_KEY)))) {
            DialogUtil.showMessageDialog(this, getString(R.string.xzyelc_title3));
        } else if (!validateAmount(amount, "银行卡留存金额")) {
            requestParams.put("amount", amount);
            requestParams.put("periodType", isFixedPeriod() ? "0" : "1");
            // New plans go to the validate URL and modifications to the update URL; both receive
            // the same requestParams.
            String url = JsonUtils.buildUrl(
                    !isModifying() ? PlanApiUrls.periodicBalancePlanTradeValidateUrl//申请url
                            : PlanApiUrls.periodicBalancePlanTradeUpdateUrl/*修改url*/,
                    requestParams);
            new ConfirmTradeTask(NewFinanceBalanceActivity.this, NewFinanceBalanceActivity.this, "POST",
                    url);
        }
    }

    private void returnToList() {
        // Modify mode finishes back to its caller. New mode reuses or recreates the list through
        // CLEAR_TOP plus SINGLE_TOP.
        if (isModifying()) {
            this.finish();
        } else {
            // 3. go to list
            Intent intent = new Intent(NewFinanceBalanceActivity.this,
                    FundTransactionsListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through returnToList.
        if (keyCode == event.KEYCODE_BACK) {
            returnToList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
