/*
 * Parses a sites response for the map screen and rebuilds its lookup data before drawing markers.
 * On "0000" with at least one site, it refills `siteNamesByLatLon` ("lat,lon" to "name,address")
 * and the static `cityAddresses` (site name to detail URL). It then calls `addSiteMarkers`. Any
 * exception is only logged.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.SitesData;
import com.renvinix.net.BaseNetTask;

class MapSitesTask extends BaseNetTask {

	final NetworkQueryMapActivity mapActivity;

	MapSitesTask(NetworkQueryMapActivity activity, Context context, String method, String... params) {
		super(context, method, params);
		this.mapActivity = activity;
	}

	@Override
	protected void onResult(String... params) {
		try {
			SitesData head = JsonUtils.fromJson(params[0], SitesData.class);
			if ("0000".equals(head.getStatus().getRespCode())) {
				// `sites` is replaced even when the list is empty, but the maps and markers are
				// then left as they were.
				mapActivity.sites = head.getSites();
				if (mapActivity.sites.size() > 0) {
					mapActivity.siteNamesByLatLon.clear();
					NetworkQueryMapActivity.cityAddresses.clear();
					for (int i = 0; i < mapActivity.sites.size(); i++) {
						SitesData sDetail = mapActivity.sites.get(i);
						String sname = sDetail.getSitelat() + "," + sDetail.getSitelon();
						String saddr = sDetail.getSitename() + "," + sDetail.getSiteaddr();
						mapActivity.siteNamesByLatLon.put(sname, saddr);
						// A name that appears twice keeps the URL of the later site.
						NetworkQueryMapActivity.cityAddresses.put(sDetail.getSitename(), sDetail.getDetailurl());
					}
					mapActivity.addSiteMarkers();
				}
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

}
