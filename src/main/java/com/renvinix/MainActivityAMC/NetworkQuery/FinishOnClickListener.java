/*
 * Dialog button handler that starts the city-list query without calling dismiss on the dialog
 * itself.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final NetworkQueryActivity activity;

	FinishOnClickListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.queryCities();
	}

}
