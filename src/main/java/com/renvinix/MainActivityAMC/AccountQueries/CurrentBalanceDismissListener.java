/*
 * Dialog button listener that dismisses the clicked dialog and leaves the
 * BaseCurrentBalanceActivityGroup running, unlike CurrentBalanceFinishListener, which also
 * finishes it.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.DialogInterface;

class CurrentBalanceDismissListener implements DialogInterface.OnClickListener {

    final BaseCurrentBalanceActivityGroup group;

    CurrentBalanceDismissListener(BaseCurrentBalanceActivityGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

}
