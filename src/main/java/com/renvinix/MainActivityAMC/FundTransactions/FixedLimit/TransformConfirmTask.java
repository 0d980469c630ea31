/*
 * Handles the reply to a fixed-limit transfer confirm request by parsing the first result string
 * into NewFixedLimitTransformPlanConvert. On code "0000" its infobj is turned back into JSON with
 * beanToJson and shown on a bundled confirmation page.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.NewFixedLimitTransformPlanConvert;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class TransformConfirmTask extends BaseNetTask{
	final NewFixedLimitTransformActivity activity;
	TransformConfirmTask(NewFixedLimitTransformActivity activity,
			Context context, String method, String... requestParams) {
		super(context, method, requestParams);
		this.activity=activity;
	}

	@Override
	protected void onResult(String... result) {
		try {
			NewFixedLimitTransformPlanConvert data = JsonUtils.fromJson(
					result[0], NewFixedLimitTransformPlanConvert.class);
			// A null parse result and a missing status both end in showDataError, so neither opens
			// a dialog or page.
			if (data != null) {
				BaseBean bean=data.getStatus();
				if(bean==null){
					activity.showDataError();
					return;
				}
				String respCode = bean.getRespCode();
				// "4003" only hides the soft keyboard; every other code shows the server's respMsg
				// in a message dialog.
				if("0000".equals(respCode)){
	    			JSONObject requestParams= JsonUtil.beanToJson(data.getInfobj(),NewFixedLimitTransformPlanConvert.class);					
	    			activity.openWebPageWithText(activity.getString(R.string.transforAdjustPlanTransfor_title),
	    					requestParams.toString(), "file:///android_asset/fundTransacions/html/planTrading/will_turn_confirmations.html",
	    					activity.getString(R.string.transforAdjustPlanTransfor_key_title));
					
				}else if("4003".equals(respCode)){
					activity.hideSoftKeyboard();
				}else {
					DialogUtil.showMessageDialog(activity, data.getStatus()
							.getRespMsg());
				}

			}else{
				activity.showDataError();
				return;
			}

		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}
	

}
