/*
 * Handles the reply to an appointment redemption from RedemptionApplyActivity. The reply becomes
 * PlanRedeem, and a missing bean or status ends the callback silently. On "0000" the infobj JSON
 * gains fields from activity.redemption, activity.largeRedeemType and the account button's text.
 * It then opens on the appointment confirmation page with the redemption_plan title and the
 * confirm button text. "4003" hides the keyboard, other codes show respMsg, and any exception is
 * only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.widget.Button;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.PlanRedeem;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

/**
 * 预约赎回申请请求
 */
class RedemptionSubmitTask extends BaseNetTask {

    RedemptionSubmitTask(RedemptionApplyActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity = activity;
    }
    
    final RedemptionApplyActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
            PlanRedeem planRedeem = JsonUtils
                    .fromJson(queryParams[0], PlanRedeem.class);
            
            // status is read once, so a null bean and a null status both end the callback without
            // a dialog.
            BaseBean status = planRedeem != null ? planRedeem.getStatus() : null;
            
            if(planRedeem == null || status == null){
            	return;
            }
            String respCode = status.getRespCode();
            
            if ("0000".equals(respCode)) {
            	
            	// The confirmation JSON starts from the server infobj. It adds the fund, channel,
            	// large-redeem type, redeem day, share class and the return account shown on the
            	// button.
            	JSONObject json = JsonUtil.beanToJson(planRedeem.getInfobj(), PlanRedeem.class);
				json.put("fundCode", activity.redemption.getFundCode());
				// getFundName() must not be null; toString() on null throws, the catch logs it,
				// and no page opens.
				json.put("fundName", activity.redemption.getFundName().toString());
				json.put("trustChannelId", activity.redemption.getTrustChannelId());
				json.put("trustChannelName", activity.redemption.getTrustChannelName());
				json.put("largeRedeemType", activity.largeRedeemType);
				// The redeem day is sent under the key tradedate.
				json.put("tradedate", activity.redemption.getRedeemDay());
				// The bank name comes from account_bank_button, whereas the ordinary redemption
				// confirmation reads btn_bank_name.
				Button btnBankName = (Button)activity.findViewById(R.id.account_bank_button);
				json.put("bankName", btnBankName.getText().toString());
				json.put("shareClassName", activity.redemption.getShareClassName());
				
				String title = activity.getString(R.string.redemption_plan);
				activity.openWebPageWithText(title, json.toString(),
						"file:///android_asset/fundTransacions/html/transations/add_appointment_redemption_confirmations.html",
						activity.getString(R.string.confirm_redemption_btn_text));

            }else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}
			else{
        		DialogUtil.showMessageDialog(activity,planRedeem.getStatus()
        				.getRespMsg());
        	}

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }

}
