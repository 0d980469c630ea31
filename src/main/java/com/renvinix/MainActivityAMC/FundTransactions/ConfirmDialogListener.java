/*
 * Confirm-button listener that closes its dialog and then asks the trading activity to exit and
 * relaunch the main screen for the given base activity.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.DialogInterface;

import com.renvinix.MainActivityAMC.BaseActivity;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final FundTradingBaseActivity activity;
	/**
	 * The activity that gets closed and relaunched, which can differ from the trading activity
	 * making the call.
	 */
	final BaseActivity baseActivity;

	ConfirmDialogListener(FundTradingBaseActivity activity, BaseActivity baseActivity) {
		this.activity = activity;
		this.baseActivity = baseActivity;
	}

	/**
	 * Closes this dialog, signs out and returns baseActivity to the home screen.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.exitAndRelaunchMain(baseActivity);
	}
}
