/*
 * Handles the reply to a fund transform request. On respCode 0000, infobj is merged with status,
 * the session's trade account number is added, and the JSON goes to transform_result.html with
 * FundTransformActivity's class name. On 2000 respMsg is shown as an alert, and on 4003 the soft
 * keyboard is hidden.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.FundTransformActivity;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class FundTransformTask extends BaseNetTask {
	final MagusWebViewActivity activity;

	FundTransformTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String... params) {
		super(context, method, alertMessage, isNeedRefresh, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... results) {
		try {
			JSONObject jsonObject = new JSONObject(results[0]);
			JSONObject statusObject = jsonObject.getJSONObject("status");
			String code = statusObject.optString("respCode");
			String respMsg = statusObject.optString("respMsg");
			JSONObject infoObject = new JSONObject();
			if ("0000".equals(code)) {
				infoObject = jsonObject.getJSONObject("infobj");
				JSONObject jsonobj = JsonUtil.mergeJson(infoObject, statusObject);
				// This is added after the merge, so the session value replaces any tradeAccountNo
				// the server sent.
				jsonobj.put("tradeAccountNo", UserSession.tradeAccountNo);
				activity.openWebPageWithClassName("转换结果", jsonobj.toString(),
						"file:///android_asset/fundTransacions/html/transations/transform_result.html",
						activity.getString(2131230731), FundTransformActivity.class.getName());
			} else if ("2000".equals(code)) {
				activity.showAlert(respMsg);
			} else if ("4003".equals(code)) {
				// Only code 2000 shows respMsg. A code other than 0000, 2000 or 4003 matches no
				// branch and produces no visible response.
				activity.hideSoftKeyboard();
			}
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
	}
}
