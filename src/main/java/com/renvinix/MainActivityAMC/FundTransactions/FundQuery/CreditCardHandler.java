/*
 * Handler bound to the looper of the thread that builds it. On message 1 it pushes the activity's
 * current records into its adapter; CreditCardQueryTask sends that message for later page loads.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Handler;
import android.os.Message;

class CreditCardHandler extends Handler {
    final CreditCardQueryActivity activity;

    CreditCardHandler(CreditCardQueryActivity creditCardQueryActivity) {
        this.activity = creditCardQueryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if(msg.what == 1){
            activity.adapter.setItems(activity.records);
        }
    }
}
