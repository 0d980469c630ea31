/*
 * Dialog button listener that dismisses the dialog, returns to MainActivity and finishes the
 * current activity.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.DialogInterface;
import android.content.Intent;

import com.renvinix.MainActivityAMC.MainActivity;

class ExitToMainListener implements DialogInterface.OnClickListener {

    final BaseCurrentBalanceExitActivity activity;

    ExitToMainListener(BaseCurrentBalanceExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and removes
        // the activities above it, instead of stacking a new instance on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();

    }

}
