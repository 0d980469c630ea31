/*
 * Handles the reply to a cancel-order request delivered by BaseNetTask. On respCode 0000, infobj
 * is merged with status and the cancellation result page opens with RemoveSingleActivity's class
 * name. On 4003 the soft keyboard is hidden, and any other code shows respMsg in an alert.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RemoveSingleActivity;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderTask extends BaseNetTask {
	final MagusWebViewActivity activity;

	CancelOrderTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String... params) {
		super(context, method, alertMessage, isNeedRefresh, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... results) {
		try {
			JSONObject jsonObject = new JSONObject(results[0]);
			JSONObject statusObject = jsonObject.getJSONObject("status");
			String code = statusObject.optString("respCode");
			JSONObject infoObject = new JSONObject();
			if ("0000".equals(code)) {
				infoObject = jsonObject.getJSONObject("infobj");
				JSONObject j = JsonUtil.mergeJson(infoObject, statusObject);
				activity.openWebPageWithClassName("撤单结果", j.toString(),
						"file:///android_asset/fundTransacions/html/transations/cancellation_result.html",
						activity.getString(2131230731), RemoveSingleActivity.class.getName());
			} else if("4003".equals(code)){
				activity.hideSoftKeyboard();
			} else {
				activity.showAlert(statusObject.optString("respMsg"));
			}
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
	}
}
