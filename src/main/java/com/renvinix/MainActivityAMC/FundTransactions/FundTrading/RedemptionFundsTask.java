/*
 * Shows the funds that can be redeemed in RedemptionActivity. The first result string becomes
 * CanRedeemFunds, and a missing bean or status shows the data error. On "0000" the bean goes to
 * showFunds; "4003" hides the keyboard; any other code shows respMsg. Unlike the quick redemption
 * list, no footer is added, and any exception is only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CanRedeemFunds;
import com.renvinix.net.BaseNetTask;

/**
 * 普通赎回基金产品列表请求
 */
class RedemptionFundsTask extends BaseNetTask {

    RedemptionFundsTask(RedemptionActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity = activity;
    }
    
    final RedemptionActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
        	CanRedeemFunds redeemFunds = JsonUtils
                    .fromJson(queryParams[0], CanRedeemFunds.class);

            if (redeemFunds == null || redeemFunds.getStatus() == null) {
            	activity.showDataError();
            	return;
            }
            String respCode = redeemFunds.getStatus().getRespCode();
            
            if ("0000".equals(respCode)) {
            	    activity.showFunds(redeemFunds);

            }else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}else{
        		DialogUtil.showMessageDialog(activity,redeemFunds.getStatus()
                        .getRespMsg());
        	}

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }

}
