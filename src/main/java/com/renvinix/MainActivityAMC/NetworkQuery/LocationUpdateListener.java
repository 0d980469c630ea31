/*
 * Location callback that forwards each new fix to `updateCurrentLocation` and calls it with null
 * when a provider is enabled. Status changes and disabled providers are ignored.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener {

	final NetworkQueryActivity activity;

	LocationUpdateListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.updateCurrentLocation(location);
		Location current = null;
		if (current == null) {
			current = location;
		}
		if (current.getLatitude() == location.getLatitude()
				&& current.getLongitude() == location.getLongitude()) {
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
		activity.updateCurrentLocation(null);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

}
