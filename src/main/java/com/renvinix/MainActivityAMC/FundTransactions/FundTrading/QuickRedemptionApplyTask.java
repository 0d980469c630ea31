/*
 * Handles the server reply to a quick redemption application for QuickRedemptionApplyActivity.
 * onResult parses the first result string as JSON and reads respCode and respMsg from its status
 * object. It then branches on the code: "0000" opens the confirmation web page, "4003" only hides
 * the soft keyboard, and any other code shows respMsg in a dialog. Any exception, including a
 * missing status or infobj key, is caught and logged, and the screen stays as it was.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.text.TextUtils;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

/**
 * 快速赎回申请请求
 */
class QuickRedemptionApplyTask extends BaseNetTask {

    /**
     * activity is kept so the callback can reach its title, string resources and page-opening
     * helper.
     */
    QuickRedemptionApplyTask(QuickRedemptionApplyActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity=activity;
    }
    
    final QuickRedemptionApplyActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
        	// An empty or null reply ends the callback with no message to the user.
        	if (TextUtils.isEmpty(queryParams[0])) {
				return;
			}
			JSONObject json=null;
			json = new JSONObject(queryParams[0]);
			
			if (json == null) {
				return;
			}
			
			JSONObject status = (JSONObject)json.get("status");
			
			if(status == null) {
				return;
			}
			
			// Both keys must be present before any branch runs; if either is missing, getString
			// throws and the catch logs it without showing a dialog.
			String respCode = status.getString("respCode");
			
			String respMsg = status.getString("respMsg");
			
			if("0000".equals(respCode)) {
				
				// The confirmation page gets the server infobj (its bankName is the return account
				// chosen), plus the session trade account number.
				JSONObject infobj = (JSONObject)json.get("infobj");
				infobj.put("tradeAccountNo", UserSession.tradeAccountNo);
				// The infobj JSON is passed as text, along with the activity's current title, for
				// the bundled asset page to render.
				activity.openWebPageWithText(activity.getString(R.string.fast_redemption_payment_method), infobj.toString(),
						"file:///android_asset/fundTransacions/html/transations/fast_redemption_trade_confirmations.html",
						activity.getTitleText());
			} else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}else{
        		DialogUtil.showMessageDialog(activity,respMsg);
        	}

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }

}
