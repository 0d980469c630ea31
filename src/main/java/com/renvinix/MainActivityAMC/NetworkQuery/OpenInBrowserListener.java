package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the web map at the chosen city's "lat,lon", or the plain map page when the city has none.
 */
class OpenInBrowserListener implements DialogInterface.OnClickListener {

	final NetworkQueryActivity activity;

	OpenInBrowserListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String latLon = activity.currentCityLatLon;
		String url = latLon != null ? "http://ditu.google.cn/maps?q=" + latLon : "http://ditu.google.cn/";
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
