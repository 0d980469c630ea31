/*
 * Dialog key listener that sends the owning trading activity back to its main screen when the Home
 * key reaches the dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final FundTradingBaseActivity activity;

	BackKeyListener(FundTradingBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			activity.returnToMainActivity();
			result = true;
			break;
		// Returning false leaves every other key, such as Back, to the dialog's normal handling.
		default:
			result = false;
			break;
		}
		return result;
	}

}
