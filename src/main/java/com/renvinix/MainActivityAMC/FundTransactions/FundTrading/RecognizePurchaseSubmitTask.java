/*
 * Prepares the confirmation step after a purchase or subscription application from
 * RecognizePurchaseApplyActivity. On "0000" it fills the reply's infobj with the channel and fund
 * code and turns it into JSON. It adds fund, account, share class, risk level, flag and payment
 * type fields from the activity and this task, then opens RecognizePurchaseConfirmActivity with
 * that JSON. "4003" hides the keyboard, while "2000" and every other code show respMsg in a
 * dialog. Only JSONException is caught.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.SubscribeApplyBean;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申购/认购申请请求
 */
class RecognizePurchaseSubmitTask extends BaseNetTask {

    /**
     * valueimage is the request parameter array handed to BaseNetTask; fundCode and payType are
     * kept for the confirmation JSON.
     */
    RecognizePurchaseSubmitTask(RecognizePurchaseApplyActivity activity,Context context, String method, String[] valueimage,String fundCode,String payType) {
        super(context, method, valueimage);
        this.activity = activity;
        this.fundCode=fundCode;
        this.payType=payType;
    }
    
    final RecognizePurchaseApplyActivity activity;
    final String fundCode;
    final String payType;

    @Override
    protected void onResult(String... valueimage) {

        try {
			SubscribeApplyBean bean = JsonUtils.fromJson(valueimage[0], SubscribeApplyBean.class);
	
	        String respCode = bean.getStatus().getRespCode();
			
			if(("0000").equals(respCode)) {
				SubscribeApplyBean infobj = bean.getInfobj();
				
				// An empty trustChannelName keeps the name the server sent in infobj, while
				// trustChannelId is always overwritten.
				if (!TextUtils.isEmpty(activity.trustChannelName)) {
					infobj.setTrustChannelName(activity.trustChannelName);
				}
				infobj.setTrustChannelId(activity.trustChannelId);
				// infobj's fundCode comes from activity.fundCode, while targetFundCode below comes
				// from this task's own fundCode; each is written as given.
				infobj.setFundCode(activity.fundCode);
								
				JSONObject json = JsonUtil.beanToJson(infobj, SubscribeApplyBean.class);
				json.put("targetFundCode", fundCode);
				
				json.put("fundName", activity.fundName);
				// The channel button's text becomes bankPayType only when activity.banks is set;
				// otherwise the key is absent.
				if (null != activity.banks) {
					json.put("bankPayType", activity.channelButton.getText().toString());
				}
	
				json.put("bankShowNo", activity.bankShowNo);
				json.put("shareClassName", activity.shareClassName);
				json.put("paymentAccountId", activity.paymentAccountId);
				json.put("riskControlLevel", activity.riskControlLevel);
				json.put("subscribeFlag", activity.flag);
				json.put("payType", payType);
				
				// flag "0" means purchase (申购) and any other value means subscription (认购); the
				// flag sets both the back-button text and the title.
				boolean isPurchase = activity.flag.equals("0");
	
				Intent intent = new Intent(activity, RecognizePurchaseConfirmActivity.class);
				intent.putExtra("json", json.toString());
				intent.putExtra("leftText", isPurchase ? activity.getString(R.string.fund_detail_purchase) : activity.getString(R.string.recog_purchase));
				intent.putExtra("title", isPurchase?"申购确认":"认购确认");
				
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        	}
			else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}
			else if(("2000").equals(respCode)){
        		DialogUtil.showMessageDialog(activity,bean.getStatus().getRespMsg());
        	}else{
        		DialogUtil.showMessageDialog(activity,bean.getStatus().getRespMsg());
        	}
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }
    }

}
