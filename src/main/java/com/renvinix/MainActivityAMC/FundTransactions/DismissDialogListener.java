/*
 * Dialog button listener that simply dismisses the dialog whose button was pressed.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
