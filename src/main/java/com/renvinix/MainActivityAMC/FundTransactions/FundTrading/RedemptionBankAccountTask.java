/*
 * Loads the return accounts for quick redemption into QuickRedemptionApplyActivity. The parsed
 * ReturnAccountsBankBean is stored in activity.bankAccounts before any check. When ResponseHelper
 * accepts its status, the first account in infarr is shown on btn_bank_name and its
 * currentAccountId is put into activity.fundInfo. An empty infarr or a missing bean throws, and
 * the error is only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.widget.Button;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.ReturnAccountsBankBean;
import com.renvinix.net.BaseNetTask;

/**
 * 账户信息请求
 *
 */
class RedemptionBankAccountTask extends BaseNetTask {

    RedemptionBankAccountTask(QuickRedemptionApplyActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity=activity;
    }
    
    final QuickRedemptionApplyActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
            activity.bankAccounts = JsonUtils
                    .fromJson(queryParams[0], ReturnAccountsBankBean.class);

            if (ResponseHelper.checkBeanResponse(activity.bankAccounts.getStatus(), activity)) {
                // Only the first account is taken, and its toString() supplies the button label.
                ReturnAccountsBankBean bank = (ReturnAccountsBankBean) activity.bankAccounts.getInfarr().get(0);
                Button btnBankName = (Button)activity.findViewById(R.id.btn_bank_name);
                btnBankName.setText(bank.toString());
                activity.fundInfo.put("currentAccountId", bank.getCurrentAccountId());
			}

        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

}
