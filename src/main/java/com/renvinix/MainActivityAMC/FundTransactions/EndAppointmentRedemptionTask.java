/*
 * Handles the reply to a request that ends a scheduled redemption. On respCode 0000, infobj is
 * merged with status and sent as JSON text to end_appointment_redemption_result.html, with
 * AppointmentRedemptionActivityGroup's class name as the last argument. On 4003 the soft keyboard
 * is hidden, and any other code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionActivityGroup;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

//终止预赎
class EndAppointmentRedemptionTask extends BaseNetTask {
	final MagusWebViewActivity activity;

	EndAppointmentRedemptionTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String... params) {
		super(context, method, alertMessage, isNeedRefresh, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... results) {
		try {
			JSONObject jobj = new JSONObject(results[0]);
			JSONObject status = (JSONObject) jobj.get("status");
			String respCode = status.optString("respCode");
			if ("0000".equals(respCode)) {
				// The cast throws ClassCastException if infobj is present but not an object; that
				// exception is caught below along with every other failure.
				JSONObject infoObject = (JSONObject) jobj.get("infobj");
				JSONObject infoobj = JsonUtil.mergeJson(infoObject, status);
				activity.openWebPageWithClassName(activity.getString(2131230824), infoobj.toString(),
						"file:///android_asset/fundTransacions/html/transations/end_appointment_redemption_result.html",
						activity.getString(2131230731), AppointmentRedemptionActivityGroup.class.getName());
			} else if ("4003".equals(respCode)) {
				activity.hideSoftKeyboard();
			} else {
				activity.showAlert(status.optString("respMsg"));
			}

		} catch (Throwable e) {
			// Unlike the sibling tasks, this one turns the stack trace into a string and logs it
			// through logError, not logException.
			JsonUtils.logError(JsonUtils.getStackTraceString(e));
		}
	}
}
