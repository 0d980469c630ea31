/*
 * Parses a sites response for the list screen and rebuilds the list rows along with two static
 * lookups. A missing status is logged and reported, then the method returns. On "0000" with at
 * least one site, it builds one row map per site and fills `latLonSites` ("lat,lon" to
 * "name,address") and `siteNamesByLatLon` (site name to detail URL). It then calls `showSiteList`.
 * Other codes show the server's `respMsg`.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.SitesData;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

class SitesListTask extends BaseNetTask {

	final NetworkQueryActivity activity;

	SitesListTask(NetworkQueryActivity activity, Context context, String method, String... params) {
		super(context, method, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... params) {
		try {
			SitesData head = JsonUtils.fromJson(params[0], SitesData.class);
			String respCode = null;
			String respMsg = null;
			try {
				respCode = head.getStatus().getRespCode();
				respMsg = head.getStatus().getRespMsg();
			} catch (Exception e) {
				JsonUtils.log(JsonUtils.getStackTraceString(e));
				DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
				return;
			}
			if ("0000".equals(respCode)) {
				List<SitesData> sites = head.getSites();
				// `latLonSites` is cleared for every success, but an empty result keeps the old
				// `siteItems` and `siteNamesByLatLon`.
				NetworkQueryActivity.latLonSites.clear();
				if (sites.size() > 0) {
					activity.siteItems.clear();
					NetworkQueryActivity.siteNamesByLatLon.clear();
					for (int i = 0; i < sites.size(); i++) {
						SitesData sDetail = sites.get(i);
						HashMap<String, Object> item = new HashMap<String, Object>();
						String saddr = "地址:" + sDetail.getSiteaddr().replace("\n", "");
						// "地址:" adds 3 characters, so a 15-character address gives 18 and splits
						// into a 12-character "siteaddr" and a 6-character "siteaddr1". Newlines
						// were removed first, so the split yields exactly two parts.
						if(saddr.length() > 12){//太长，截取成两行显示
							String newSaddr = saddr.substring(0, 12) + "\n" + saddr.substring(12, saddr.length());
							item.put("siteaddr", newSaddr.split("\n")[0]);
							item.put("siteaddr1", newSaddr.split("\n")[1]);
						}else{
							item.put("siteaddr", saddr);
						}
						// Default to "" so the lookup below still gets a key and value when the
						// getters throw.
						String detailurl = "";
						String sname = "";
						try {
							detailurl = sDetail.getDetailurl();
							item.put("detailurl", detailurl);
							item.put("sitepic", sDetail.getSitepic());
							sname = sDetail.getSitename();
							item.put("sitename", sname);
							item.put("sitetel", "电话:" + sDetail.getSitetel());
							item.put("sitelat", sDetail.getSitelat());
							item.put("sitelon", sDetail.getSitelon());
							activity.selectedCityNo = sDetail.getSitelat() + ","
									+ sDetail.getSitelon();
							activity.selectedSiteNo = sDetail.getSitename() + ","
									+ sDetail.getSiteaddr();
						} catch (Exception exc) {
						}
						// Uses the activity fields `selectedCityNo` and `selectedSiteNo` as the
						// key and value; after the loop they hold the last site's values.
						NetworkQueryActivity.latLonSites.put(activity.selectedCityNo,
								activity.selectedSiteNo);
						NetworkQueryActivity.siteNamesByLatLon.put(sname, detailurl);
						activity.siteItems.add(item);
					}
					activity.showSiteList();
				}
			} else {
				DialogUtil.showTitledMessage(activity, "提示", respMsg);
			}
		} catch (Exception e) {
			DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
		}
	}

}
