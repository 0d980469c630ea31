/*
 * Turns the city-list response into the city picker's data and then chooses a starting city. It
 * fills the static `cities` array on NetworkQueryActivity, with slot 0 reserved for "全国", plus the
 * `cityNumbers` and `cityLatLons` maps keyed by city name. It then sets the city button from
 * `locationText`, or from "全国" when there is no match. It loads that city's sites and saves the
 * name under "currentCity" in preferences.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import java.util.Arrays;

import android.content.Context;
import android.view.View;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CityData;
import com.renvinix.net.BaseNetTask;

class CityListTask extends BaseNetTask {

	final NetworkQueryActivity activity;

	CityListTask(NetworkQueryActivity activity, Context context, String method, String... params) {
		super(context, method, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... params) {
		try {
			CityData head = JsonUtils.fromJson(params[0], CityData.class);
			String respCode = null;
			String respMsg = null;
			try {
				respCode = head.getStatus().getRespCode();
				respMsg = head.getStatus().getRespMsg();
			} catch (Exception e) {
				DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
			}
			// Only "0000" counts as success; any other code shows the server's own `respMsg`.
			if (respCode.equals("0000")) {
				activity.hideLoading();
			
				// 右侧按钮改为地图模式
				activity.setRightButtonText("地图模式");
				activity.contentLayout.setVisibility(View.VISIBLE);
				int length = 0;
				try {
					length = head.getCities().size();
				} catch (Exception exc) {
				}
				// One extra slot holds "全国" at index 0, so a response with 3 cities gives an array
				// of 4 with the cities at indices 1 to 3.
				NetworkQueryActivity.cities = new String[length + 1];
				NetworkQueryActivity.cities[0] = "全国";
				NetworkQueryActivity.cityNumbers.put(NetworkQueryActivity.cities[0], "0");// 全国的城市编号设置为0
				for (int i = 0; i < length; i++) {
					try {
						NetworkQueryActivity.cities[i + 1] = head.getCities()
								.get(i).getCitynamecn();
					} catch (Exception exc) {
					}
					// Each city's coordinates are stored as "lat,lon"; this stays "" if reading
					// them throws.
					String cityLatLon = "";
					try {
						cityLatLon = head.getCities().get(i).getSitelat() + ","
								+ head.getCities().get(i).getSitelon();
					} catch (Exception exc) {
					}
					NetworkQueryActivity.cityNumbers.put(
							NetworkQueryActivity.cities[i + 1],
							head.getCities().get(i).getCityno());
					NetworkQueryActivity.cityLatLons.put(
							NetworkQueryActivity.cities[i + 1],
							cityLatLon);
				}
				// An empty `locationText` means no located city, so the code falls back to "全国"
				// and its number "0".
				if (!"".equals(activity.locationText)) {
					// Drops the last character of `locationText` before matching, so a 3-character
					// located name is compared on its first 2 characters.
					activity.locationText = activity.locationText.substring(0, activity.locationText.length() - 1);
					// The test is run against each name separately and needs an exact match.
					if (Arrays.asList(NetworkQueryActivity.cities).contains(activity.locationText)) {
						final String currentNumber = NetworkQueryActivity.cityNumbers
								.get(activity.locationText);
						activity.cityButton.setText(activity.locationText);
						activity.loadSitesByCity(currentNumber);
					} else {
						activity.cityButton.setText(NetworkQueryActivity.cities[0]);
						activity.loadSitesByCity("0");
					}
				} else {
					activity.cityButton.setText(NetworkQueryActivity.cities[0]);
					activity.loadSitesByCity("0");
				}
				// The saved current city is read back from the button, so it is either the matched
				// located city or "全国".
				activity.currentCity = (String) activity.cityButton
						.getText();
				activity.prefsEditor.remove("currentCity");
				activity.prefsEditor.putString("currentCity",
						activity.currentCity);
				activity.prefsEditor.commit();
				// This method puts no `cityLatLons` entry for "全国", so choosing it leaves
				// `currentCityLatLon` with whatever the map already held under that name.
				activity.currentCityLatLon = NetworkQueryActivity.cityLatLons.get(activity.currentCity);
			} else {
				DialogUtil.showTitledMessage(activity, "提示", respMsg);
			}
		} catch (Exception e) {
			DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
		}
	}

}
