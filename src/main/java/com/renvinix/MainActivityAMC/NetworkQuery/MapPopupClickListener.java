/*
 * Click handler for the map bubble that opens NetworkQueryDetailActivity for one overlay item. It
 * passes the detail URL, the item's coordinates, its title with its snippet, and "mapActivity" as
 * the `sign`.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Intent;
import android.view.View;

import com.google.android.maps.OverlayItem;

class MapPopupClickListener implements View.OnClickListener {

	final MapOverlayFocusListener owner;
	final String detailUrl;
	final OverlayItem item;

	MapPopupClickListener(MapOverlayFocusListener owner, String detailUrl,
			OverlayItem item) {
		this.owner = owner;
		this.detailUrl = detailUrl;
		this.item = item;
	}

	@Override
	public void onClick(View popupView) {
		Intent intent = new Intent(owner.activity,
				NetworkQueryDetailActivity.class);
		intent.putExtra("detailurl", detailUrl);
		// The point's E6 integers are divided by 1e6 to give degrees, so 39904200 becomes 39.9042.
		intent.putExtra("sitelatAndSitelon", item.getPoint()
				.getLatitudeE6() / 1e6 + ","
				+ item.getPoint().getLongitudeE6() / 1e6);
		// Title and snippet are joined with a comma, in the same "name,address" form the list
		// screen sends.
		intent.putExtra("sitenameAndSiteaddr", item.getTitle() + ","
				+ item.getSnippet());
		intent.putExtra("sign", "mapActivity");
		owner.activity.startActivity(intent);
	}

}
