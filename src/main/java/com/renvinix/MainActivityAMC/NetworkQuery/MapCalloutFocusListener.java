/*
 * Handles a map overlay focus change by moving the shared info bubble to the newly focused item.
 * It first hides the bubble, then places it at the item's point and fills in the title and a
 * shortened snippet. It also hides the bubble's button, then shows the bubble again. A null focus
 * leaves it hidden.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

class MapCalloutFocusListener implements ItemizedOverlay.OnFocusChangeListener {

	final NetworkQueryMapActivity activity;

	MapCalloutFocusListener(NetworkQueryMapActivity activity) {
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
			Button button = (Button) activity.infoView
					.findViewById(R.id.bubbleButton);
			button.setVisibility(View.GONE);
			title.setText(newFocus.getTitle());
			// Newlines are removed before measuring, so a 20-character snippet shows its first 13
			// characters plus "...", 16 in all.
			if (newFocus.getSnippet().replace("\n", "").length() > 13) {
				text.setText(newFocus.getSnippet().replace("\n", "").substring(
						0, 13)
						+ "...");
			} else {
				text.setText(newFocus.getSnippet().replace("\n", ""));
			}
			// The layout is updated before the bubble is made visible, so it appears at the new
			// point rather than the old one.
			activity.mapView.updateViewLayout(activity.infoView, params);
			activity.infoView.setVisibility(View.VISIBLE);
		}
	}

}
