/*
 * Dialog button listener whose only job is to dismiss the dialog it belongs to.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
