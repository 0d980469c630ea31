/*
 * Button handler that opens the system location-source settings screen with request code 0.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {

	final NetworkQueryActivity activity;

	LocationSettingsListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set before launching, so the flag is already true when the settings screen returns its
		// result to the activity.
		activity.waitingForGps = true;
		Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivityForResult(myIntent, 0);
	}

}
