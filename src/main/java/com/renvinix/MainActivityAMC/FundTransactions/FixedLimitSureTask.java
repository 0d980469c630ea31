/*
 * Handles the reply to a new fixed-limit application: a 0000 respCode opens the cast_surely_result
 * page titled R.string.fixed_limit_apply, 4003 hides the soft keyboard, and other codes alert
 * respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONObject;

class FixedLimitSureTask extends BaseNetTask {
	MagusWebViewActivity activity;
	FixedLimitSureTask(MagusWebViewActivity activity, Context context, String method, String title, boolean highlightTitle, String... params) { super(context, method, title, highlightTitle, params); this.activity = activity; }
	@Override
	protected void onResult(String... params) {
		try {
			JSONObject resultJSON = new JSONObject(params[0]);
			// A reply without a status object is ignored with no message.
			if ((resultJSON != null) && 
				(resultJSON.optJSONObject("status") != null)) {
				JSONObject statusJSON = resultJSON.optJSONObject("status");
				String respCode = statusJSON.optString("respCode");
				if ("0000".equals(respCode)) {
					// Unlike FixedLimitManageTask, only the filled reply reaches the page, and the
					// activity's params are not merged in.
					resultJSON = JsonUtil.fillResponseDefaults(resultJSON);
					this.activity.openWebPageWithClassName(this.activity.getString(R.string.fixed_limit_apply), resultJSON.toString(), "file:///android_asset/fundTransacions/html/planTrading/cast_surely_result.html", this.activity.getString(R.string.current_home), NewFixedLimitActivity.class.getName());
				} else if ("4003".equals(respCode)) {
							this.activity.hideSoftKeyboard();
				} else {
					this.activity.showAlert(statusJSON.optString("respMsg"));
				}
			}
		} catch (Exception e) {
			// Invalid JSON ends up here and is only logged.
			JsonUtils.logException(e);
		}
	}
}
