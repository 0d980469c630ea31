/*
 * Handles the reply to a redemption request. On respCode 0000, the session's trade account number
 * and the status code and message are written into infobj. The caller's redeem type then chooses
 * the fast or the normal redemption result page. On 4003 the keyboard is hidden, and any other
 * code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionActivity;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

//赎回成功
class RedemptionTask extends BaseNetTask {
	/**
	 * Caller-supplied type; if it contains the text quick, the fast redemption result page is
	 * used.
	 */
	final String redeemType;
	final MagusWebViewActivity activity;

	RedemptionTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String[] params, String fundRedeemType) {
		super(context, method, alertMessage, isNeedRefresh, params);

		this.activity = activity;
		redeemType = fundRedeemType;
	}

	@Override
	protected void onResult(String... results) {
		try {
			JSONObject jobj = new JSONObject(results[0]);
			JSONObject status = (JSONObject) jobj.get("status");
			String respCode = status.optString("respCode");
			String respMsg = status.optString("respMsg");
			if ("0000".equals(respCode)) {
				JSONObject infoob = (JSONObject) jobj.get("infobj");
				// Unlike the sibling tasks, respCode and respMsg are copied into infobj by hand
				// instead of merging the whole status object.
				infoob.put("tradeAccountNo", UserSession.tradeAccountNo);
				infoob.put("payType", infoob.opt("payType"));
				infoob.put("respCode", respCode);
				infoob.put("respMsg", respMsg);
				// For example, a type of quickRedeem opens fast_redemption_result.html with
				// QuickRedemptionActivity's name, while redeem opens redemption_result.html with
				// RedemptionActivity's name. A null type throws, and the exception is only logged.
				if (redeemType.contains("quick"))  // 快速赎回
					activity.openWebPageWithClassName(activity.getString(2131230833), infoob.toString(),
							"file:///android_asset/fundTransacions/html/transations/fast_redemption_result.html",
							activity.getString(2131230731), QuickRedemptionActivity.class.getName());
				else {// 非快速赎回
					activity.openWebPageWithClassName(activity.getString(2131230807), infoob.toString(),
							"file:///android_asset/fundTransacions/html/transations/redemption_result.html",
							activity.getString(2131230731), RedemptionActivity.class.getName());
				}
			} else if ("4003".equals(respCode)) {
				activity.hideSoftKeyboard();
			} else {
				// The code and message are also printed to standard output before the alert is
				// shown.
				System.out.println(respCode + respMsg);
				activity.showAlert(respMsg);
			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}
}
