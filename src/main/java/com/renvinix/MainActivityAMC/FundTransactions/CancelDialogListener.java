/*
 * Dialog button listener that only dismisses the dialog; the activity it keeps is not used in the
 * click.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final FundTradingBaseActivity activity;

	CancelDialogListener(FundTradingBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
