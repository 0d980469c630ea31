/*
 * Loads fund and bank details for RecognizePurchaseApplyActivity. onResult maps the reply to
 * BankBean. On "0000" it stores the bean and calls showFundInfo with "0"; "4003" hides the
 * keyboard; any other code shows respMsg. A missing bean or status throws inside the try, is
 * logged, and nothing is shown.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.BankBean;
import com.renvinix.net.BaseNetTask;

/**
 * 基金详情、交易账户、申购责权
 */
class RecognizePurchaseBankTask extends BaseNetTask {

    RecognizePurchaseBankTask(RecognizePurchaseApplyActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity = activity;
    }
    
    final RecognizePurchaseApplyActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
            BankBean bank = JsonUtils
                    .fromJson(queryParams[0], BankBean.class);

            String respCode = bank.getStatus().getRespCode();
			if(("0000").equals(respCode)) {
				
				// bankInfoBean is set first, and showFundInfo receives that same object.
				activity.bankInfoBean = bank;
                activity.showFundInfo(activity.bankInfoBean,"0");

        	}else if(("4003").equals(respCode)){
				activity.hideSoftKeyboard();
			} else{
                DialogUtil.showMessageDialog(activity, bank.getStatus().getRespMsg());
            }

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }

}
