/*
 * Edits the amount and monthly debit days of one purchase plan, passed as JSON in the "json"
 * extra, then posts them to the modify-validation endpoint through FixedModifyCallback. The day
 * picker writes its result straight into tradeDateButton, and that text is cleaned into the day
 * list only at submit time. If the extra fails to parse, fundJson stays null and the form is left
 * unfilled.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerFixedModifiActivity extends FundTradingBaseActivity {

	private EditText amountEdit;
	private Button tradeDateButton;
	private JSONObject fundJson = null;

	/**
	 * Fills the read-only rows, the amount and the date from fundJson, then sets the title and
	 * left button; it does nothing while fundJson is null. The risk text turns red only when
	 * riskControlLevel contains "异常".
	 */
	protected void returnToMainActivity() {
		if (fundJson != null) {
			((TextView) findViewById(R.id.wishinvest_management_fund1_value))
					.setText(fundJson.optString("fundName"));
			((TextView) findViewById(R.id.wishinvest_management_fund2_value))
					.setText(fundJson.optString("shareClassName"));
			TextView rv = (TextView) findViewById(R.id.wishinvest_management_fund3_value);
			rv.setText(fundJson.optString("riskControlLevel"));
			if(fundJson.optString("riskControlLevel").contains("异常")){
				rv.setTextColor(Color.RED);
			}
			((TextView) findViewById(R.id.wishinvest_management_fund4_value))
					.setText(fundJson.optString("trustChannelName"));
			// Commas are removed, so an amount such as "2,000" is edited as "2000".
			amountEdit.setText(fundJson.optString("amount").replaceAll(",",""));
			tradeDateButton.setText(fundJson.optString("tradeDate"));
			setTitleRes(R.string.fixedManageModifiDetailTitle);
			setLeftButtonText(getIntent().getStringExtra("leftButton"));
		}
	}

	private void setLabels() {
		((TextView) findViewById(R.id.wishinvest_management_fund4_name))
				.setText("扣款渠道：　　");
		((TextView) findViewById(R.id.wishinvest_management_fund5_name))
				.setText("每月扣款日期： ");
	}

	 /**
	  * Checks run in a fixed order: empty amount, then validateAmount, then the date. The request
	  * is posted only when validateAmount returns false and the button text does not contain "日期".
	  */
	 private void submitModify() {
		String amount = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			DialogUtil.showMessageDialog(this, "定期买入金额不允许为空。");
		} else if (!validateAmount(amount, "定期买入金额")) {
			if (tradeDateButton.getText().toString().contains("日期")) {
				DialogUtil.showMessageDialog(this, "请选择每月扣款日期。");
			} else {
				// The visible date text is turned by DatePickerDialogs.cleanDateText into the form
				// sent as tradeDates.
				String dateString = DatePickerDialogs.cleanDateText(tradeDateButton.getText().toString());
				String planId = fundJson.optString("planId");
				String url = PlanApiUrls.validateModifyPlanSubscribeUrl + "tradeAccountNo="
						+ UserSession.tradeAccountNo + "&amount=" + amount + "&tradeDates="
						+ dateString +"&planId=" + planId;
				new FixedModifyCallback(ManagerFixedModifiActivity.this,
						ManagerFixedModifiActivity.this, "POST", url);
			}
		}
	}  
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.wishinvest_management_fund_submit_button:
			// runWithLoading is called before validation, so it runs even when submitModify only
			// shows a message.
			runWithLoading(v);
			submitModify();
			break;
		case R.id.wishinvest_management_fund_date_button:
			DatePickerDialogs.showEditableDayDialog(this, R.layout.day_picker_view,"请选择每月扣款日期", getString(R.string.wishful_investment_day_note), tradeDateButton.getText().toString());
			break;

		case R.id.wheel_view_title_right_button:

		case R.id.dialog_journal_view_pop_done_btn:
			// The text is read before the dialog is dismissed; this button text is the only record
			// of the chosen days.
			tradeDateButton.setText(DatePickerDialogs.formatSelectedDays());
			DatePickerDialogs.dismissDialogs();
			break;
		case R.id.wheel_view_title_left_button:
		case R.id.tv_cancel:
			DatePickerDialogs.dismissDialogs();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String object = getIntent().getStringExtra("json");

		// The amount field and date button are bound before returnToMainActivity runs, because it
		// writes into them.
		amountEdit = (EditText) findViewById(R.id.wishinvest_management_fund6_value);
		tradeDateButton = (Button) findViewById(R.id.wishinvest_management_fund_date_button);
		tradeDateButton.setOnClickListener(this);
		findViewById(R.id.wishinvest_management_fund_submit_button)
				.setOnClickListener(this);

		try {
			fundJson = new JSONObject(object);
		} catch (JSONException e) {
			JsonUtils.logException(e);
			
		}
		setLabels();
		returnToMainActivity();
	}
}
