/*
 * Handles the reply to a request that changes the dividend method. On respCode 0000, infobj is
 * merged with status and the result page opens with ModifiRedWayActivity's class name. On 4003 the
 * soft keyboard is hidden, and any other code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.ModifiRedWayActivity;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyDividendTask extends BaseNetTask {
	final MagusWebViewActivity activity;

	ModifyDividendTask(MagusWebViewActivity activity, Context context, String method, String alertMessage, boolean isNeedRefresh, String... params) {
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
				// The title literal ends in a tab character, which is passed through as part of
				// the title.
				activity.openWebPageWithClassName("修改结果\t", j.toString(),
						"file:///android_asset/fundTransacions/html/transations/modify_theWayOf_dividend_result.html",
						activity.getString(2131230731), ModifiRedWayActivity.class.getName());
			} else if("4003".equals(code)) {
				activity.hideSoftKeyboard();
			} else {
				activity.showAlert(statusObject.optString("respMsg"));
			}

		} catch (JSONException e) {
			JsonUtils.logException(e);
			// Unlike the sibling tasks, a JSON failure here also shows a fixed alert, so the user
			// gets feedback instead of an unchanged screen.
			activity.showAlert("返回数据异常");
		}
	}
}
