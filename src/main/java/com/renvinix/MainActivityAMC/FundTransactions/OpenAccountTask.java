/*
 * Handles the reply to the basic-info step. On "0000" it sets step indicator 2, switches to the
 * confirm step, loads the option infos and sets isSubmitting; otherwise it shows respMsg. A reply
 * without a status object is ignored.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class OpenAccountTask extends BaseNetTask {

	final FundTransRegisterActivity registerActivity;
	
	OpenAccountTask(FundTransRegisterActivity registerActivity,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.registerActivity = registerActivity;
	}

	@Override
	protected void onResult(String... results) {
		JSONObject json;
		try {
			json = new JSONObject(results[0]);
			JSONObject status = json.optJSONObject("status");
			if (status != null) {
				if ("0000".equals(status.optString("respCode"))) {
					registerActivity.setStepIndicator(2, false);
					//隐藏基本信息填写，显示确认及绑定信息页
					registerActivity.initConfirmStep();
					
					//获取确认信息，如姓名、用户卡号、银行信息等
					registerActivity.loadOptionInfos();
					// A running CountdownThread sees this flag on its next tick, jumps to its end
					// and re-enables the code button.
					registerActivity.isSubmitting = true;
				} else {
					//提示后台返回信息
					DialogUtil.showSimpleMessage(registerActivity, status.optString("respMsg"));
				}
			}
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
		
	}

}
