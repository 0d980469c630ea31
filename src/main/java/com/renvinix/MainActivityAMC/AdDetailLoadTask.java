/*
 * Fetches the launch-ad detail as JSON and hands its detail URL to the splash activity for
 * download.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;

import com.renvinix.domain.TickerNew;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

class AdDetailLoadTask extends BaseNetTask {
	final AdSplashActivity activity;
	AdDetailLoadTask(AdSplashActivity param,Context context, String method, boolean showDialog,String... apikey) {
		super(context, method, showDialog,apikey);
		this.activity=param;
	}

	@Override
	protected void onResult(String... data) {
		//解析开屏图片Url
		TickerNew result=JsonUtils.fromJson(data[0],TickerNew.class);
		// fromJson yields null when the reply does not parse, so nothing is downloaded then.
		if(result!=null && !result.getInfarr().isEmpty()){
		    // Skipped when infarr is empty. Only the first entry is used.
		    String url=result.getInfarr().get(0).getDetailurl();
		    activity.downloadAd(url);		
		}
	}
			

}
