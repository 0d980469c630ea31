/*
 * Handles the response that guards the fixed-limit application screen. On 0000 it retargets the
 * caller's intent to that screen and starts it with the back-button text. Code 4003 shows the
 * timeout dialog, and any other code shows respMsg in a help dialog under a fixed title.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitApplyActivity;
import com.renvinix.R;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

final class FixedLimitCallback extends BaseNetTask {
	
	final String leftButton;
	final Intent intent;
	final Activity activity;
	
	FixedLimitCallback(Context context, String method, String[] query, Intent intent, Activity activity, String leftButton) {
		super(context, method, query);
		this.intent = intent;
		this.activity = activity;
		this.leftButton = leftButton;
	}

	@Override
	protected void onResult(String... responses) {
		try {
			JSONObject root = new JSONObject(responses[0]);
			JSONObject status = root.getJSONObject("status");
			String respCode = status.getString("respCode");

			if ("0000".equals(respCode)) {
				// setClass only changes the intent's target, so every extra the caller already put
				// on it is kept.
				intent.setClass(activity, NewFixedLimitApplyActivity.class);
				intent.putExtra("leftButton", leftButton);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_remain);
			} else if ("4003".equals(respCode)) {
				ResponseHelper.showTimeoutDialog(activity);
			} else {
				// getString throws if respMsg is absent; that lands in the empty catch and nothing
				// is shown.
				String respMsg = status.getString("respMsg"); 
				FundTransactionActions.showHelpDialog(activity, respMsg, "新增定投");
			}
		} catch (Exception e) {}
	}

}
