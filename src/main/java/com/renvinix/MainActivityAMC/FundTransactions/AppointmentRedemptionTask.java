/*
 * Handles the server reply to the request for adding a scheduled redemption. BaseNetTask passes
 * the raw response text to onResult. The reply's status.respCode chooses one of three outcomes. On
 * 0000, infobj and status go through JsonUtil.mergeJson and the result is shown on a local HTML
 * result page. On 4003 the soft keyboard is hidden, and on any other code respMsg is shown as an
 * alert.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionActivityGroup;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionActivity;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

//添加预约赎回申请
class AppointmentRedemptionTask extends BaseNetTask {
	/**
	 * Activity that receives every outcome; it is kept apart from the Context handed to the
	 * superclass.
	 */
	final MagusWebViewActivity activity;

	AppointmentRedemptionTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String... params) {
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
				JSONObject infoObject = (JSONObject) jobj.get("infobj");
				JSONObject infoobj = JsonUtil.mergeJson(infoObject, status);
				// The last argument picks which class name is passed on. It is
				// RedemptionActivity's name when the left button's text equals a fixed string
				// resource, and AppointmentRedemptionActivityGroup's name otherwise.
				activity.openWebPageWithClassName(activity.getString(2131230830), infoobj.toString(),
						"file:///android_asset/fundTransacions/html/transations/add_appointment_redemption_result.html",
						activity.getString(2131230731),
						activity.getLeftButton().getText().equals(activity.getString(2131230821))
								? RedemptionActivity.class.getName() : AppointmentRedemptionActivityGroup.class.getName());

			} else if ("4003".equals(respCode)) {
				activity.hideSoftKeyboard();
			} else {
				activity.showAlert(status.optString("respMsg"));
			}

		} catch (Throwable e) {
			// Throwable is caught, so a missing key, a status that is not an object
			// (ClassCastException) or a failure inside the activity calls is only logged, and the
			// screen stays as it was.
			JsonUtils.logException(e);
		}
	}
}
