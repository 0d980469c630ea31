/*
 * Shows the outcome of a submitted purchase or subscription from RecognizePurchaseConfirmActivity.
 * On "0000" the reply's infobj becomes JSON and is merged with the activity's orderJson. The
 * status fields are added, along with subscribeFlag, payment type and channel name, and the result
 * page opens with a button leading back to RecognizePurchaseActivity. "4003" hides the keyboard
 * and any other code shows respMsg. Only JSONException is caught, so other failures, such as a
 * null bean, propagate out of onResult.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.SubscribeResultBean;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申购/认购结果请求
 */
class RecognizePurchaseResultTask extends BaseNetTask {

    /**
     * Unlike the sibling tasks, this one passes a message and a cancel-button flag to the
     * BaseNetTask constructor.
     */
    RecognizePurchaseResultTask(RecognizePurchaseConfirmActivity activity,Context context, String method, String message, boolean showCancelBtn, String... queryParams) {
        super(context, method, message, showCancelBtn, queryParams);
        this.activity = activity;
    }
    
    final RecognizePurchaseConfirmActivity activity;

    @Override
    protected void onResult(String... queryParams) {

        try {
			SubscribeResultBean resultMap = JsonUtils.fromJson(queryParams[0], SubscribeResultBean.class);
	
			String respCode = resultMap.getStatus().getRespCode();
			JSONObject data = new JSONObject();
			
			if(("0000").equals(respCode)) {
				SubscribeResultBean bean = resultMap.getInfobj();
				
				JSONObject beanJSON = JsonUtil.beanToJson(bean, SubscribeResultBean.class);
				
				beanJSON = JsonUtil.mergeJson(beanJSON, activity.orderJson);
	
				// 结果数据包含状态
				data = JsonUtil.beanToJsonInto(resultMap.getStatus(), BaseBean.class, beanJSON);
				data.put("subscribeFlag", activity.orderJson.optString("subscribeFlag"));
				data.put("payType", activity.payType);
				// The same payType value is written under both the payType and the paymentWay
				// keys.
				data.put("paymentWay", activity.payType);
				// bankPayType comes from UserSession.selectedChannelName, not from the reply.
				data.put("bankPayType", UserSession.selectedChannelName);
	
				// A title containing "申购" yields "申购结果"; any other title yields "认购结果".
				String title = activity.getTitleText().contains("申购") ? "申购结果" : "认购结果";
				activity.openWebPageWithClassName(title, 
						data.toString(), 
						"file:///android_asset/fundTransacions/html/transations/recognize_purchase_result.html",
						activity.getString(R.string.continue_operation),
						RecognizePurchaseActivity.class.getName());
        	}
			else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}
			else{
        		DialogUtil.showMessageDialog(activity,resultMap.getStatus().getRespMsg());
        	}
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }
    }

}
