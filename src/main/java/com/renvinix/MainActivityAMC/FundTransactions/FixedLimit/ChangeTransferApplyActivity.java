/*
 * Lets the user edit an existing scheduled fund-conversion plan. It fills the form from the plan
 * JSON in the "object" extra, fetches the convertible source funds, and posts the edited amount,
 * funds and trade days for validation. One set of DatePickerDialogs pickers serves three
 * selectors, so selectMode records which one is open and the done branch of onClick sends the
 * chosen index or days to the right fields. fundCode, targetFundCode and tradeDates hold the
 * values sent to the server, while the buttons hold only display text. Both requests go out as
 * POST calls, through TransferFundsCallback and TransferModifyCallback.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.NewFixedLimitTreansformConvertFunds;
import com.renvinix.domain.NewFixedLimitTreansformTargetFund;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTransferApplyActivity extends
        FundTradingBaseActivity {

    String planId;


    TextView shareClassText;
    TextView riskControlText;
    TextView trustChannelText;
    TextView targetShareClassText;
    Button fundButton;
    Button targetFundButton;
    EditText amountEdit;
    Button tradeDateButton;
    Button submitButton;

    /**
     * Source funds, each with its allowed targets. fundNames must list their names in the same
     * order, because one picker index is used to read both.
     */
    ArrayList<NewFixedLimitTreansformConvertFunds> convertFunds;
    ArrayList<NewFixedLimitTreansformTargetFund> targetFunds;


    /**
     * Picker labels. targetFundNames is rebuilt from targetFunds in selectConvertFund, so the two
     * stay index-aligned.
     */
    String[] fundNames;
    String[] targetFundNames;

    String fundName;
    String fundCode;
    String targetFundCode;
    // "0": source fund picker, "1": target fund picker, "2": trade date picker
    String selectMode = "0";
    String amount = "";
    /**
     * Comma-separated day numbers sent as tradeDates. They are kept apart from tradeDateButton's
     * text, which holds the display form.
     */
    String tradeDates = "";

    /**
     * Binds the views and click listeners, fills them from the "object" extra, and then starts the
     * source-fund request.
     */
    protected void returnToMainActivity() {

        setLeftButtonText(getIntent().getStringExtra("leftButton"));
        setTitleRes(2131230889);
        fundButton = (Button) findViewById(R.id.transfer_fund_button);
        fundButton.setOnClickListener(this);
        targetFundButton = (Button) findViewById(R.id.transfer_to_button);
        targetFundButton.setOnClickListener(this);
        tradeDateButton = (Button) findViewById(R.id.transfer_date_button);
        tradeDateButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.transfer_submit_button);
        submitButton.setOnClickListener(this);
        shareClassText = (TextView) findViewById(R.id.transfer_fund_class);
        targetShareClassText = (TextView) findViewById(R.id.transfer_to_class);
        trustChannelText = (TextView) findViewById(R.id.transfer_channel);
        amountEdit = (EditText) findViewById(R.id.transfer_amount_value);

        riskControlText = (TextView) findViewById(R.id.transfer_risk);

        String json = getIntent().getStringExtra("object");

        // A parse failure is only logged and leaves the fields at their defaults; loadAccountInfo
        // still runs afterwards.
        try {
            JSONObject fundJson = new JSONObject(json);
            planId = fundJson.optString("planId");
            fundCode = fundJson.optString("fundCode");
            fundName = fundJson.optString("fundName");
            fundButton.setText(fundName);
            shareClassText.setText(fundJson.optString("shareClassName"));
            targetFundCode = fundJson.optString("targetFundCode");
            targetFundButton.setText(fundJson.optString("targetFundName"));
            targetShareClassText.setText(fundJson.optString("targetShareClassName"));
            trustChannelText.setText(fundJson.optString("trustChannelName"));
            String tradesDatesraw = fundJson.optString("tradeDate");
            // The button shows days separated by "、", while tradeDates gets the bare numbers.
            // Example: a raw value "每月5日、15日" is shown as is and becomes "5,15" once "每月" and "日"
            // are removed and "、" is turned into commas. A raw "5,15" shows as "5、15" and stays
            // "5,15".
            tradeDateButton.setText(tradesDatesraw.replace(",", "、"));
            tradeDates = tradesDatesraw.replaceAll("每月", "").replace("日", "").replaceAll("、", ",");
            // Thousands separators are stripped, so "1,000.00" is edited as "1000.00".
            amountEdit.setText(fundJson.optString("amount").replace(",", ""));
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }

        loadAccountInfo();

    }

    /**
     * Posts the trade account number to the convert-funds endpoint; TransferFundsCallback receives
     * this activity as its owner.
     */
    private void loadAccountInfo() {
        String url = PlanApiUrls.convertFundsUrl +
                "tradeAccountNo=" + UserSession.tradeAccountNo;
        new TransferFundsCallback(this, this, "POST", url);
    }

    boolean busy = false;


    /**
     * Checks run in a fixed order: empty amount, then validateAmount, then the trade days. The
     * modify request is posted only when all of these hold: the amount is non-empty,
     * validateAmount returns false, tradeDates is non-empty, and the date button no longer shows
     * "请选择日期".
     */
    private void submitAmount() {
        amount = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            DialogUtil.showMessageDialog(this, getString(R.string.edit_hint_fhct_amount));
        } else if (!validateAmount(amount, "定期转换份额")) {
            if (!TextUtils.isEmpty(tradeDates) && !tradeDateButton.getText().toString().equals("请选择日期")) {
                String url = PlanApiUrls.validateModifyPlanConvertUrl
                        + "tradeAccountNo=" + UserSession.tradeAccountNo + "&amount=" + amount
                        + "&planId=" + planId + "&fundCode=" + fundCode + "&targetFundCode=" + targetFundCode +
                        "&tradeDates=" + tradeDates;
                new TransferModifyCallback(this, this, "POST", url);
            } else {
                DialogUtil.showMessageDialog(this, getString(R.string.edit_hint_fhct_date));
            }
        }
    }

    /**
     * Takes the first target fund of the source at position as the default target and shows its
     * code, name, share class and risk level. The risk text is grey for "正常" and red otherwise.
     * The source must have at least one target, because get(0) on an empty list throws. The loop
     * then rebuilds targetFundNames, so the target picker offers only this source's targets.
     */
    private void selectConvertFund(int position) {
        targetFundCode = ((NewFixedLimitTreansformTargetFund) convertFunds.get(position).getTargetFund().get(0)).getTargetFundCode();
        targetFundButton.setText(((NewFixedLimitTreansformTargetFund) convertFunds.get(position).getTargetFund().get(0)).getTargetFundName());
        targetShareClassText.setText(((NewFixedLimitTreansformTargetFund) convertFunds.get(position).getTargetFund().get(0)).getTargetShareClassName());
        String riskLevel = ((NewFixedLimitTreansformTargetFund) convertFunds.get(position).getTargetFund().get(0)).getRiskControlLevel();
        riskControlText.setTextColor(riskLevel.equals("正常") ? Color.parseColor("#4C4C4C") : Color.RED);
        riskControlText.setText(riskLevel);
        targetFunds = convertFunds.get(position).getTargetFund();
        targetFundNames = new String[targetFunds.size()];
        for (int i = 0; i < targetFundNames.length; i++) {
            targetFundNames[i] = ((NewFixedLimitTreansformTargetFund) convertFunds.get(position).getTargetFund().get(i)).getTargetFundName();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.transfer_submit_button:
                // runWithLoading gets the button before any checks run, so it is called even when
                // submitAmount stops at a message dialog.
                runWithLoading(v);
                submitAmount();
                break;
            // Done handler shared by both picker layouts. The dialog is dismissed before the index
            // or days are read, so DatePickerDialogs has to keep the selection after dismissal.
            case R.id.wheel_view_title_right_button:
            case R.id.dialog_journal_view_pop_done_btn:
                DatePickerDialogs.dismissDialogs();
                if (selectMode.equals("0")) {
                    int position = DatePickerDialogs.getSingleIndex();
                    fundCode = convertFunds.get(position).getFundCode();
                    fundButton.setText(fundNames[position]);
                    shareClassText.setText(convertFunds.get(position).getShareClassName());
                    // Changing the source also resets the target through selectConvertFund, which
                    // replaces any earlier target choice.
                    selectConvertFund(position);
                } else if (selectMode.equals("1")) {
                    int position = DatePickerDialogs.getSingleIndex();
                    targetFundCode = targetFunds.get(position).getTargetFundCode();
                    targetFundButton.setText(targetFundNames[position]);
                    targetShareClassText.setText(targetFunds.get(position).getTargetShareClassName());
                    String riskLevel = targetFunds.get(position).getRiskControlLevel();
                    boolean riskOk = riskLevel.equals("正常");
                    riskControlText.setTextColor(riskOk ? Color.parseColor("#4C4C4C") : Color.RED);
                    riskControlText.setText(riskLevel);
                } else if (selectMode.equals("2")) {
                    // The display text and the value list both come from the day dialog, which
                    // keeps tradeDateButton and tradeDates in step.
                    tradeDateButton.setText(DatePickerDialogs.formatSelectedDays());
                    tradeDates = DatePickerDialogs.getSelectedDayValues();
                }
                break;
            case R.id.wheel_view_title_left_button:
            case R.id.tv_cancel:
                DatePickerDialogs.dismissDialogs();
                break;
            case R.id.transfer_fund_button:
                selectMode = "0";
                // The picker opens only when the button shows text; its entries come from
                // fundNames.
                if (!TextUtils.isEmpty(fundButton.getText().toString())) {
                    DatePickerDialogs.showWheelDialog(this, R.layout.wheel_view_plan_single, fundNames, getString(2131230855));
                }
                break;
            case R.id.transfer_to_button:
                selectMode = "1";
                if (!TextUtils.isEmpty(targetFundButton.getText().toString())) {
                    DatePickerDialogs.showWheelDialog(this, R.layout.wheel_view_plan_single, targetFundNames, getString(2131230856));
                }
                break;
            case R.id.transfer_date_button:
                selectMode = "2";
                // The button's current text is handed to the day dialog along with its title and
                // note.
                DatePickerDialogs.showEditableDayDialog(this, R.layout.day_picker_view, getString(2131230861), getString(R.string.note_fhct_date), tradeDateButton.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        returnToMainActivity();
    }


}
