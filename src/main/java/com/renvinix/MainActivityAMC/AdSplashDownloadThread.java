/*
 * Downloads the launch-ad image in the background and caches it at AD_CACHE_PATH. It tells
 * AdSplashHandler through messages: 11 when no network is reported, and 1 once a new image is
 * saved.
 */
package com.renvinix.MainActivityAMC;

import java.io.InputStream;
import java.net.URLEncoder;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.HttpHelper;

class AdSplashDownloadThread extends Thread{
	final AdSplashActivity activity;
	final String url;
	AdSplashDownloadThread(AdSplashActivity param,String url) {
		this.activity = param;
		this.url=url;
    }	

	@Override
	public void run() {
        InputStream is=null;
        if(!JsonUtils.isNetworkAvailable()){
        	activity.handler.sendEmptyMessage(11);
        }
        try {
            // The prefs key url holds the encoded address of the last cached ad, so an unchanged
            // address skips the download.
            if (activity.prefs.getString("url", "").equals(URLEncoder.encode(url))) {
                return;
            }

    		is = HttpHelper.requestStream(activity,url,"GET");
            if (JsonUtils.saveStream(AdSplashActivity.AD_CACHE_PATH, is)) {
                activity.handler.sendEmptyMessage(1);
                // The address is recorded only after a successful save, so a failed save is
                // attempted again the next time this thread runs.
                activity.prefs.edit().putString("url", URLEncoder.encode(url)).commit();
            }
        } catch (Exception e) {
        	JsonUtils.logException(e);   
        }finally{
        	try {
        		is.close();
        	} catch (Exception e2) {
        		JsonUtils.logException(e2);
        	}
        }
    }
}
