/*
 * Forwards location changes from the system to a MapLocator, which recentres its map on each new
 * fix; disabled-provider and status events are ignored.
 */
package com.renvinix.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener
{
  final MapLocator locator;

  LocationUpdateListener(MapLocator locator)
  {
    this.locator = locator;
  }

  public void onLocationChanged(Location location) {
    this.locator.centerOnLocation(location);

    Location best = null;
    if (0 == 0) {
      best = location;
    }

    if ((best.getLatitude() != location.getLatitude()) || 
      (best.getLongitude() != location.getLongitude()))
      return;
  }

  public void onProviderDisabled(String provider)
  {
  }

  public void onProviderEnabled(String provider)
  {
    // Passing null makes centerOnLocation fetch the controller but move nothing, since it only
    // animates for a non-null location.
    this.locator.centerOnLocation(null);
  }

  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }
}
