/*
 * When an overlay item gains focus, puts its title in `titleText` and loads sites using that title
 * as the city name; losing focus does nothing.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

class MapTitleFocusListener implements ItemizedOverlay.OnFocusChangeListener {

	final NetworkQueryMapActivity activity;

	MapTitleFocusListener(NetworkQueryMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus) {
		if (newFocus != null) {
			final String currentCityName = newFocus.getTitle();
			activity.titleText.setText(currentCityName);
			activity.loadSites(currentCityName);
		}
	}

}
