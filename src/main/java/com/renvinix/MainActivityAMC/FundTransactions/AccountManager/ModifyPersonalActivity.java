/*
 * Screen for editing a trade account's email and mobile number, with the other personal details
 * shown read-only. onCreate fills the views from the json extra and keeps its tradeAccountNo. The
 * modify button runs returnToMainActivity, which validates both fields, builds the request URL,
 * appends a time and an MD5 mac from signParams, and starts ModifyInfoTask. That task later reads
 * emailEdit and mobileEdit again to update the cached user.
 */
package com.renvinix.MainActivityAMC.FundTransactions.AccountManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.AccountApiUrls;
import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.Md5Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPersonalActivity extends FundTradingBaseActivity {
	EditText emailEdit;
	EditText mobileEdit;
	/**
	 * Account number from the json extra; it goes into the URL, while signParams hashes
	 * UserSession.tradeAccountNo.
	 */
	String tradeAccountNo;

	/**
	 * Hashes tradeAccountNo= plus the session account number, then postParams, then &time= with
	 * the current millis, a bar and UserSession.macTimestamp, as a 32-character upper-case MD5. It
	 * returns the &time= and &mac= pairs to append to the URL, and the same millis value is both
	 * hashed and sent.
	 */
	private String signParams(StringBuffer postParams) {
		String time = String.valueOf(System.currentTimeMillis());
		StringBuffer str = new StringBuffer();
		str.append("tradeAccountNo=").append(UserSession.tradeAccountNo);
		str.append(postParams.toString());
		str.append("&time=").append(time).append("|")
				.append(UserSession.macTimestamp);
		String mac = md5Upper(str);
		StringBuffer sb = new StringBuffer();
		sb.append("&time=").append(time).append("&mac=").append(mac);
		JsonUtils.log("加密后:\n" + sb.toString());
		return sb.toString();
	}

	protected void returnToMainActivity() {
		// Checks run in order and stop at the first failure: empty email, empty mobile, email
		// format, then the mobile pattern.
		if (TextUtils.isEmpty(emailEdit.getText().toString())) {
			DialogUtil.showMessageDialog(this, "电子邮件不能为空。");
		} else if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
			DialogUtil.showMessageDialog(this, "手机号码不能为空。");
		} else {
			if (!JsonUtils.isValidEmail(emailEdit.getText().toString())) {
				DialogUtil.showMessageDialog(this, "电子邮件格式不合法。");
			} else {
				// Accepts 1 followed by exactly ten digits, 11 in all; a number with 10 or 12
				// digits, or one starting with 2, is refused.
				Pattern numberPattern = Pattern.compile("^1\\d{10}$");
				Matcher m = numberPattern.matcher(mobileEdit.getText()
						.toString());
				if (!m.matches()) {
					DialogUtil.showMessageDialog(this, "手机号码必须为1开头的11位数字。");
					return;
				}
				String DEFAULT_URI = AccountApiUrls.modifyTradeAccountUrl
						+ "tradeAccountNo=" + tradeAccountNo + "&email="
						+ emailEdit.getText().toString() + "&mobileNo="
						+ mobileEdit.getText().toString();
				// The signed part lists email and then mobileNo, the same order in which they
				// appear in the URL.
				StringBuffer str = new StringBuffer();
				str.append("&email=").append(emailEdit.getText().toString())
						.append("&mobileNo=")
						.append(mobileEdit.getText().toString());
				String url = DEFAULT_URI + signParams(str);
				new ModifyInfoTask(this, this, "POST", url);
			}
		}
	}

	private String md5Upper(StringBuffer str) {
		return Md5Util.md5(str.toString(), 32).toUpperCase();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.modify_now:
			returnToMainActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLeftButtonTextRes(R.string.xxgx_title);
		setTitleRes(R.string.modify_personal);

		Intent intent = getIntent();
		String json = intent.getStringExtra("json");
		JSONObject object = null;
		try {
			object = new JSONObject(json);
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
		tradeAccountNo = object.optString("tradeAccountNo");
		TextView owner = (TextView) findViewById(R.id.account_info_owner);
		owner.setText(object.optString("userName"));
		TextView certType = (TextView) findViewById(R.id.account_info_certificate_type);
		certType.setText(object.optString("certType"));
		String certNo = object.optString("certNumber");
		// Numbers longer than nine characters show all but the last nine, then seven asterisks,
		// then the last two, so an 18-character number keeps its first 9 and last 2 characters.
		if (certNo.length() > 9) {
			certNo = certNo.substring(0, certNo.length() - 9) + "*******"
					+ certNo.substring(certNo.length() - 2, certNo.length());
			TextView certNoView = (TextView) findViewById(R.id.account_info_certificate_no);
			certNoView.setText(certNo);
		} else {
			TextView certNoView = (TextView) findViewById(R.id.account_info_certificate_no);
			certNoView.setText(certNo);
		}
		TextView adress = (TextView) findViewById(R.id.account_info_adress);
		adress.setText(object.optString("contactAddress"));
		TextView zipCode = (TextView) findViewById(R.id.account_info_zipCode);
		zipCode.setText(object.optString("postcode"));

		emailEdit = (EditText) findViewById(R.id.account_info_email);
		emailEdit.setText(object.optString("email"));
		mobileEdit = (EditText) findViewById(R.id.account_info_mobileNo);
		// The mobile number is read from the mobile key here, while the request sends it as
		// mobileNo.
		mobileEdit.setText(object.optString("mobile"));

		((Button) findViewById(R.id.modify_now)).setOnClickListener(this);
		requestHeaderHint(DetailPageUrls.xggrxxDetailPage);
	}
}
