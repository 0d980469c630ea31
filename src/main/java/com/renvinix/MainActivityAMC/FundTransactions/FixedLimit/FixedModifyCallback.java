/*
 * Handles the reply to a fixed-plan modification for ManagerFixedModifiActivity. It parses the raw
 * JSON and adds changeTermination and startDate to its status object. It then branches on
 * status.respCode: 0000 opens the local confirmation page with the full JSON, 4003 only hides the
 * keyboard, and any other code shows respMsg in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class FixedModifyCallback extends BaseNetTask {

	final ManagerFixedModifiActivity activity;

	FixedModifyCallback(ManagerFixedModifiActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			String datas = results[0];
			JSONObject json = new JSONObject(datas);
			JSONObject status = json.optJSONObject("status");
			try {
				// These are written before respCode is read, and startDate is copied from the top
				// level of the reply into status. If status is absent, the NullPointerException
				// reaches the outer catch and nothing is shown.
				status.put("changeTermination", "0");
				status.put("startDate", json.optString("startDate"));
			} catch (JSONException e) {
				JsonUtils.logException(e);
			}
			String respCode = status.optString("respCode");
			if ("0000".equals(respCode)) {
				// Fills in defaults before the reply is turned into the string handed to the page.
				json = JsonUtil.fillResponseDefaults(json);
				
				String alertTitle = activity.getString(R.string.fixedModifyAlert);;
				final String localUrl = "file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_confirmations.html";
				String plPage = activity.getString(R.string.zhdzzhCom);
				activity.openWebPageWithText(alertTitle, json.toString(),
						localUrl, plPage);
			} else if ("4003".equals(respCode)){
				activity.hideSoftKeyboard();
			}else {
				DialogUtil.showMessageDialog(activity,
						status.optString("respMsg"));
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
