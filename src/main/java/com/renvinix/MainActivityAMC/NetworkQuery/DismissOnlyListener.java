/*
 * Dialog button handler that only dismisses the dialog; `onClick` never reads the stored activity
 * reference.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {

	final NetworkQueryActivity activity;

	DismissOnlyListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
