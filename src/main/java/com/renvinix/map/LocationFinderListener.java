package com.renvinix.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.renvinix.dialog.JsonUtils;

/**
 * LocationFinder registers this after its last-known-fix lookup; each new fix is logged in the
 * finder's "lat,lon" form.
 */
class LocationFinderListener implements LocationListener {

	final LocationFinder finder;

	LocationFinderListener(LocationFinder finder) {
		this.finder = finder;
	}

	public void onLocationChanged(Location location) {
		JsonUtils.log(finder.formatLocation(location));
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
