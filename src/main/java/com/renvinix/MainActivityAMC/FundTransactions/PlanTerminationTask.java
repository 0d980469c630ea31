/*
 * Handles the reply to a plan change request whose result page, title and last argument are all
 * chosen by the caller. On respCode 0000, infobj is merged with status, the caller's
 * changeTermination value is added, and the JSON goes to resultUrl under resultTitle with backText
 * as the last argument. On 4003 the keyboard is hidden, and any other code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class PlanTerminationTask extends BaseNetTask {
	/**
	 * Copied into the result JSON under the key changeTermination, so the result page receives the
	 * caller's value.
	 */
	final String changeTermination;
	final String resultUrl;
	final String resultTitle;
	final String backText;
	final MagusWebViewActivity activity;

	PlanTerminationTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String[] params, String changeTermination,
						String resultUrl, String resultTitle, String backText) {
		super(context, method, alertMessage, isNeedRefresh, params);

		this.activity = activity;
		this.changeTermination = changeTermination;
		this.resultTitle = resultTitle;
		this.resultUrl = resultUrl;
		this.backText = backText;
	}

	@Override
	protected void onResult(String... results) {
		try {
			JSONObject jobj = new JSONObject(results[0]);
			JSONObject status = (JSONObject) jobj.get("status");
			String respCode = status.optString("respCode");
			String respMsg = status.optString("respMsg");
			if ("0000".equals(respCode)) {
				JSONObject infoObject = (JSONObject) jobj.get("infobj");
				JSONObject infoobj = JsonUtil.mergeJson(infoObject, status);
				// Written after the merge, so it overrides any changeTermination the server sent.
				infoobj.put("changeTermination", changeTermination);
				activity.openWebPageWithClassName(resultTitle, infoobj.toString(), resultUrl, activity.getString(2131230731), backText);
			} else if ("4003".equals(respCode)) {
				activity.hideSoftKeyboard();
			} else {
				activity.showAlert(respMsg);
			}
		} catch (Throwable e) {
			// Throwable is caught, so a cast failure or a null field is logged instead of
			// propagating.
			JsonUtils.logException(e);
		}
	}
}
