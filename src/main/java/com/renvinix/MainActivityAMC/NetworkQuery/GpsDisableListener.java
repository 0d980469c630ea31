/*
 * Button handler that runs `locateOnStart`, then records false under "ofOpenGPS" and commits it to
 * the activity's preferences.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class GpsDisableListener implements DialogInterface.OnClickListener {

	final NetworkQueryActivity activity;

	GpsDisableListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.locateOnStart();
		activity.prefsEditor.putBoolean("ofOpenGPS", false);
		activity.prefsEditor.commit();
	}

}
