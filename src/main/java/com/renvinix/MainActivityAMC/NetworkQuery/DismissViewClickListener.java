/*
 * Click handler that closes the activity's `cityPopup` window, whichever view it is attached to.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.view.View;

class DismissViewClickListener implements View.OnClickListener {

	final NetworkQueryActivity activity;

	DismissViewClickListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cityPopup.dismiss();
	}

}
