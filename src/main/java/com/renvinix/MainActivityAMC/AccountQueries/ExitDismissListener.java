/*
 * Dialog button listener for BaseCurrentBalanceExitActivity that only dismisses the dialog and
 * leaves the activity open; ExitToMainListener is the counterpart that leaves the screen.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnClickListener {

    final BaseCurrentBalanceExitActivity activity;

    ExitDismissListener(BaseCurrentBalanceExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

}
