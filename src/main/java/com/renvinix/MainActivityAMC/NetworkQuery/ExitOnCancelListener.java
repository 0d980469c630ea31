/*
 * Dialog cancel handler that responds to a cancel by starting the activity's city-list query.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {

	final NetworkQueryActivity activity;

	ExitOnCancelListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		activity.queryCities();
	}

}
