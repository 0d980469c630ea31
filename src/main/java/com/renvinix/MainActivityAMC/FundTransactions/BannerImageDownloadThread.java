/*
 * Background thread that downloads the banner image from the given URL and writes it to home.cache
 * under the external storage folder. It sends message 1 to the handler only when the save reports
 * success, and the handler then reads that same file.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;

import com.renvinix.AppConstants;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.HttpHelper;

import java.io.InputStream;

class BannerImageDownloadThread extends Thread {
	final HomeBannerTask task;
	final String url;
	final Handler handler;

	BannerImageDownloadThread(HomeBannerTask task, String url, Handler handler) {
		super();
		this.task = task;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			InputStream stream = HttpHelper.openStream(task.activity, url, "GET");
			boolean saved = JsonUtils.saveStream(AppConstants.externalStorageFolder + "home.cache", stream);
			if (saved) {
				handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
