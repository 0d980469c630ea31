/*
 * List row click handler that opens NetworkQueryDetailActivity for the tapped site, using the
 * row's HashMap built by SitesListTask. It passes the detail URL, the name, the first two
 * characters of the name, "lat,lon", and "name,address", then applies a fade transition.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.R;

import java.util.HashMap;

class SitesListItemClickListener implements AdapterView.OnItemClickListener {

	final NetworkQueryActivity activity;

	SitesListItemClickListener(NetworkQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		final ListView lv = (ListView) parent;
		// Rows must be `HashMap<String, Object>` items as SitesListTask builds them, or this cast
		// throws.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> clickDetailMap = (HashMap<String, Object>) lv
				.getItemAtPosition(position);
		String detailUrl = (String) clickDetailMap.get("detailurl");
		Intent intent = new Intent(activity, NetworkQueryDetailActivity.class);
		intent.putExtra("detailurl", detailUrl);
		// "networkActivity" here differs from the "mapActivity" value MapPopupClickListener sends
		// for the same extra.
		intent.putExtra("sign", "networkActivity");
		intent.putExtra("sitename", (String) clickDetailMap.get("sitename"));
		// Needs a site name of at least 2 characters, otherwise `substring` throws.
		intent.putExtra("cityDetailName", ((String) clickDetailMap.get("sitename")).substring(0, 2));
		intent.putExtra("sitelatAndSitelon",
				(String) clickDetailMap.get("sitelat") + ","
						+ clickDetailMap.get("sitelon"));
		intent.putExtra("sitenameAndSiteaddr",
				(String) clickDetailMap.get("sitename") + ","
						+ clickDetailMap.get("siteaddr"));
		activity.startActivity(intent);
		// Called right after `startActivity` so the fade applies to this transition.
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
