/*
 * Dialog cancel handler that continues to the city-list query; it does not call dismiss itself.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	final NetworkQueryActivity activity;

	FinishOnCancelListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.queryCities();
	}

}
