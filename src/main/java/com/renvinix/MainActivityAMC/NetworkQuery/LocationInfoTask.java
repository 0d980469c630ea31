package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;
import android.widget.Toast;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.location.model.Catalog;
import com.renvinix.net.BaseNetTask;

/**
 * Reads the located city name from the location response into locationText.
 */
class LocationInfoTask extends BaseNetTask {

	final NetworkQueryActivity activity;

	LocationInfoTask(NetworkQueryActivity activity, Context context, String method, String... params) {
		super(context, method, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... params) {
		try {
			Catalog head = JsonUtils.fromJson(params[0], Catalog.class);
			String respCode = null;
			// If the report is missing, warns and loads the city list. respCode stays null, so
			// locationText then becomes "".
			try {
				respCode = head.getReport().getSubtitle();
				head.getReport().getNote();
			} catch (Exception e) {
				Toast.makeText(activity, "获取定位地理信息失败！", Toast.LENGTH_SHORT)
						.show();
				activity.queryCities();
			}
			// Only subtitle "200" yields a city name. Any other code leaves locationText as "", which
			// CityListTask reads as no located city.
			if ("200".equals(respCode)) {// 200表示定位成功
				try {
					activity.locationText = head.getReports().get(0).getSection()
							.getDetail().getItem().getGroup().getCode();
				} catch (Exception e) {
					activity.locationText = "";
					Toast.makeText(activity, "获取定位信息失败！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				activity.locationText = "";
			}
		} catch (Exception e) {
			DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
		}
	}

}
