/*
 * Turns each bounds change into a Message with what set to 1 for the activity's resultHandler.
 * arg1 is 2 when the new top is above the old one and 1 otherwise.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Message;

import com.renvinix.BoundsListener;

class RegisterScrollMessageListener implements BoundsListener {

    final AccountQueriesRegisterActivity activity;

    RegisterScrollMessageListener(AccountQueriesRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoundsChanged(int l, int t, int oldl, int oldt) {

        int direction = 1;
        // e.g. t 40 after oldt 100 gives 2; equal values or a larger t give 1.
        if (t < oldt) {
            direction = 2;
        }

        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = direction;
        activity.resultHandler.sendMessage(msg);
    }
}
