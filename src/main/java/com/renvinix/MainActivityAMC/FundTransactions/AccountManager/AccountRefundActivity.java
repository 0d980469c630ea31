/*
 * Refund application screen: it shows one transfer account passed in as JSON, takes a refund
 * amount and forwards the account plus the amount to a confirmation web page. onCreate parses the
 * json extra into refundJson and fills in the bank name, the masked account number and the
 * balance. onClick later reads balanceView and refundJson, so both rely on what onCreate set up.
 * The max button copies the shown balance into the amount field.
 */
package com.renvinix.MainActivityAMC.FundTransactions.AccountManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 退款申请页
public class AccountRefundActivity extends FundTradingBaseActivity {
	private EditText amountEdit = null;
	/**
	 * Account record from the intent; the entered amount is added to it before it goes to the
	 * confirmation page.
	 */
	JSONObject refundJson = null;
	private TextView balanceView = null;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.canMax_amount:
			String max = balanceView.getText().toString();
			// Commas are stripped so the copied text parses as a number, e.g. 1,234.56 becomes
			// 1234.56.
			amountEdit.setText(max.replaceAll(",", "").trim());
			break;
		case R.id.fund_next:
			String inputM = amountEdit.getText().toString().trim();
			String balance = balanceView.getText().toString()
					.replaceAll(",", "");
			// A true result from validateAmount means the input was rejected, so the click ends
			// here.
			if (validateAmount(inputM, "退款金额")) {
				return;
			}
			if(TextUtils.isEmpty(inputM)){
				DialogUtil.showMessageDialog(this, "退款金额不允许为空。");
				return;
			}
			double tob = Double.valueOf(inputM);
			double balan = Double.valueOf(balance);
			// The minimum is checked before the balance, so 15 is refused as too small even when
			// the balance is 10.
			if (tob < 20) {
				DialogUtil.showMessageDialog(this, "转账资金账户退款金额不能小于20元。");
				return;
			}
			if (tob > balan) {
				DialogUtil.showMessageDialog(this, "申请额不能大于可用额。");
				return;
			} else {
				try {
					// Pads the amount to two decimals: 100 becomes 100.00, and 100.5 becomes
					// 100.50 because nothing follows the first decimal digit. 100.55 is left as it
					// is.
					if (inputM.indexOf(".") == -1) {
						inputM = inputM + ".00";
					} else {
						String standard = inputM.substring(
								inputM.indexOf(".") + 2, inputM.length());
						if (TextUtils.isEmpty(standard)) {
							inputM = inputM + "0";
						}
					}
					// Stored as a string, so the confirmation page receives the padded form.
					refundJson.put("amount", inputM);
				} catch (JSONException e) {
					JsonUtils.logException(e);
				}
				openWebPageWithText(
						"退款确认",
						refundJson.toString(),
						"file:///android_asset/fundTransacions/html/account/refund_confirmations.html",
						"退款申请");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String ptitle = intent.getStringExtra("title");
		String leftText = intent.getStringExtra("leftText");
		setTitleText(ptitle);
		setLeftButtonText(leftText);
		String warmHint = intent.getStringExtra("warmHint");
		String json = intent.getStringExtra("json");
		amountEdit = (EditText) findViewById(R.id.input_refund);
		// 下一步
		findViewById(R.id.fund_next).setOnClickListener(this);
		findViewById(R.id.canMax_amount).setOnClickListener(this);
		TextView bankName = (TextView) findViewById(R.id.bank_name_content);
		bankName.setText("银行名称：");
		TextView bankNo = (TextView) findViewById(R.id.bank_no_content);
		bankNo.setText("银行账号：");
		TextView acctBalance = (TextView) findViewById(R.id.acct_balance_content);
		acctBalance.setText("账户余额(元)：");
		TextView warmHintView = (TextView) findViewById(R.id.input_refund_warm_hint);
		// warmHint is HTML, rendered through Html.fromHtml.
		warmHintView.setText(Html.fromHtml(warmHint));
		try {
			refundJson = new JSONObject(json);
			String bankNameValue = refundJson.optString("trustChannelName");
			TextView bankNameText = (TextView) findViewById(R.id.bank_name_content_value);
			bankNameText.setText(bankNameValue);
			String bankNoValue = refundJson.optString("bankAccountNo");
			// Keeps all but the last nine characters, then seven asterisks, then the last two, so
			// the length stays the same: a 16-digit number shows its first 7 and last 2 digits.
			if(bankNoValue.length()>12){
				bankNoValue = bankNoValue.substring(0, bankNoValue.length()-9) + "*******" + bankNoValue.substring(bankNoValue.length()-2, bankNoValue.length());
			}
			TextView bankNoText = (TextView) findViewById(R.id.bank_no_content_value);
			bankNoText.setText(bankNoValue);
			// Assigned only here; both buttons in onClick read it.
			balanceView = (TextView) findViewById(R.id.acct_balance_content_value);
			String balanceText = refundJson.optString("balance");
			balanceView.setText(balanceText);
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
	}
}
