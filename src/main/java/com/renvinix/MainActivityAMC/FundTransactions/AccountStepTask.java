/*
 * Handles the server reply to the account step of registration. It parses the first result as
 * JSON; when status.respCode is "0000" it moves the step indicator to 3 and shows the risk
 * questionnaire, and otherwise it shows the server's respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class AccountStepTask extends BaseNetTask {

	final FundTransRegisterActivity registerActivity;
	AccountStepTask(FundTransRegisterActivity registerActivity, Context context,
			String method, String... urls) {
		super(context, method, urls);
		this.registerActivity = registerActivity;
	}

	@Override
	protected void onResult(String... results) {
		JSONObject json;
		try {
			json = new JSONObject(results[0]);
			if (json != null) {
				JSONObject status = json.optJSONObject("status");
				if ("0000".equals(status.optString("respCode"))) {
					//初始化投资风险问卷
					registerActivity.setStepIndicator(3, false);
					registerActivity.initQuestionnaire();
				} else {
					DialogUtil.showSimpleMessage(registerActivity, status.optString("respMsg"));
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and the user sees no message.
			JsonUtils.logException(e);
		}
	}
}
