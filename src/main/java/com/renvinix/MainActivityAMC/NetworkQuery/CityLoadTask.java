/*
 * Fills the activity's city choices from a city response and then starts the first lecture load.
 * On status "0000" it puts "全国" with code "0" at index 0 and each returned city after it. Every
 * name-to-code pair is recorded in cityCodes, then loadActivities is called with code "0" and the
 * current page.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;
import android.view.View;

import com.renvinix.domain.CityData;

import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

/**
 * 填充城市下拉列表
 */
class CityLoadTask extends BaseNetTask{

	private final NetworkQueryActsActivity activity;

	CityLoadTask(NetworkQueryActsActivity activity , Context ctx, String method, String... tips) {

		super(ctx, method, tips);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... jsonStrings) {
		CityData genemal = null;
		// This parse is not guarded, and a null result then reaches the status try below.
		genemal = JsonUtils.fromJson(jsonStrings[0], CityData.class);

		String respCode = null;
		try {
			respCode = genemal.getStatus().getRespCode();
		}catch (Exception e){
			DialogUtil.showTitledMessage ((Context) activity, "提示", "获取数据失败！");
		}

		if("0000".equals(respCode)){
			activity.headerLayout.setVisibility(View.VISIBLE);
			int cityCount = genemal.getCities().size();
			// One slot larger than the response so that index 0 can hold the nationwide entry; 5
			// cities give an array of 6.
			activity.cities = new String[cityCount+1];
			activity.cities[0] = "全国";
			activity.cityCodes.put(activity.cities[0], "0");
			for (int i = 0; i < cityCount; i++) {
				activity.cities[i+1] = genemal.getCities().get(i).getCitynamecn();
				activity.cityCodes.put(activity.cities[i+1], genemal.getCities().get(i).getCityno());
			}

			//设置城市button
			activity.cityButton.setText(activity.cities[0]);
			//一开始默认加载全国的讲座信息
			activity.loadActivities("0" , activity.currentPage);
		}

	}
}
