/*
 * Dialog button handler that closes the dialog and then moves on to the city-list query through
 * `queryCities`.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener {

	final NetworkQueryActivity activity;

	DismissFinishListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.queryCities();
	}

}
