/*
 * Dialog button listener that dismisses the dialog and then calls
 * FundTransactionActions.deleteCreditCard with its activity and message, so the deletion runs only
 * when this button is pressed.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.DialogInterface;

final class RetryDialogClickListener implements DialogInterface.OnClickListener {

	final Activity activity;
	final String message;
	
    RetryDialogClickListener(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FundTransactionActions.deleteCreditCard(activity, message);
    }
}
