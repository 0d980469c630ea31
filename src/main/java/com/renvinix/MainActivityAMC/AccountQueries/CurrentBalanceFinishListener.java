/*
 * Dialog button listener that dismisses the dialog and then finishes the
 * BaseCurrentBalanceActivityGroup; dismissing first means the dialog is not left attached to a
 * finishing activity.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.DialogInterface;

class CurrentBalanceFinishListener implements DialogInterface.OnClickListener {

    final BaseCurrentBalanceActivityGroup group;

    CurrentBalanceFinishListener(BaseCurrentBalanceActivityGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        group.finish();

    }

}
