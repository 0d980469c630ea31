/*
 * Handles the reply to a fixed-limit management request by its respCode: 0000 opens a bundled
 * result page, 4003 only hides the soft keyboard, and any other code shows respMsg in an alert.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedLimitActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONObject;

class FixedLimitManageTask extends BaseNetTask {
	MagusWebViewActivity activity;
	/**
	 * Used as the result page's title instead of a string resource.
	 */
	String title2;
	FixedLimitManageTask(MagusWebViewActivity activity, Context context, String method, String title, boolean highlightTitle, String[] params, String title2) { super(context, method, title, highlightTitle, params); this.activity = activity; this.title2 = title2; }
	@Override
	protected void onResult(String... params) {
		try {
			JSONObject reply = new JSONObject(params[0]);
			JSONObject status = reply.optJSONObject("status");
			String respCode = status.optString("respCode");
			if ("0000".equals(respCode)) {
				// Defaults are filled first, then the activity's params are merged with the reply,
				// so the page sees both the request inputs and the server fields.
				reply = JsonUtil.fillResponseDefaults(reply);
				reply = JsonUtil.mergeJson(this.activity.params, reply);
				this.activity.openWebPageWithClassName(title2, reply.toString(), "file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_result.html", this.activity.getString(R.string.current_home), ManagerFixedLimitActivity.class.getName());
			} else if ("4003".equals(respCode)) {
				 this.activity.hideSoftKeyboard();
			} else {
				 this.activity.showAlert(status.optString("respMsg"));
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
