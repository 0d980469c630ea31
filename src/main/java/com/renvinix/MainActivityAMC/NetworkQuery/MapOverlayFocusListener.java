/*
 * Handles a map overlay focus change by showing a tappable info bubble for the focused site. It
 * hides the bubble, moves it to the item's point and fills in the title and a shortened snippet.
 * It then looks up the site's detail URL by title in the static `cityAddresses` map, which
 * MapSitesTask fills. A MapPopupClickListener for that item is attached to the bubble's
 * `overlayLayout`.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

class MapOverlayFocusListener implements ItemizedOverlay.OnFocusChangeListener {

	final NetworkQueryMapActivity activity;

	MapOverlayFocusListener(NetworkQueryMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus) {
		if (activity.infoView != null) {
			activity.infoView.setVisibility(View.GONE);
		}
		if (newFocus != null) {
			MapView.LayoutParams params = (MapView.LayoutParams) activity.infoView
					.getLayoutParams();
			params.point = newFocus.getPoint();
			TextView title = (TextView) activity.infoView
					.findViewById(R.id.bubbleTitle);
			TextView text = (TextView) activity.infoView
					.findViewById(R.id.bubbleText);
			activity.overlayLayout = (FrameLayout) activity.infoView
					.findViewById(R.id.overlayLayout);
			activity.overlayLayout.setFocusable(true);
			title.setText(newFocus.getTitle());
			// With newlines removed, a snippet longer than 13 characters is cut to 13 and followed
			// by "...".
			if (newFocus.getSnippet().replace("\n", "").length() > 13) {
				text.setText(newFocus.getSnippet().replace("\n", "")
						.substring(0, 13)
						+ "...");
			} else {
				text.setText(newFocus.getSnippet().replace("\n", ""));
			}
			activity.mapView.updateViewLayout(activity.infoView, params);
			activity.infoView.setVisibility(View.VISIBLE);
			// The lookup key is the site name; a title with no entry gives a null URL that is
			// passed on unchanged.
			String detailUrl = NetworkQueryMapActivity.cityAddresses
					.get(newFocus.getTitle());
			// A new listener is set on every focus change, so a tap always opens the site focused
			// most recently.
			activity.overlayLayout.setOnClickListener(new MapPopupClickListener(
					this, detailUrl, newFocus));
		}
	}

}
