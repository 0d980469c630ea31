/*
 * Closes the activity's city popup when the view it is attached to is clicked.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	private final NetworkQueryActsActivity activity;

	DismissClickListener(NetworkQueryActsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.cityPopup.dismiss();
	}
}
