/*
 * Shows a cached advertisement image as the splash background and moves on after a fixed delay,
 * while the ad details are requested from the server. The image is kept in one file under the
 * app's external storage folder, and its source URL is stored in default shared preferences under
 * a single key. When that file cannot be decoded, the stored URL is set to an empty string so it
 * no longer stands for a cached image. downloadAd starts a background download for a given URL.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvinix.AppConstants;
import com.renvinix.ServerUrls;

/**
 * App启动 轮播广告专用activity
 * 
 */
public class AdSplashActivity extends Activity {
	/**
	 * Fixed location of the cached ad image, read by loadCachedAd.
	 */
	static final String AD_CACHE_PATH = AppConstants.externalStorageFolder
			+ "ad.cache";
	private static final String AD_URL_KEY = "url";

	// 启动延时5秒或0.5秒
	private static final int SPLASH_DELAY = ServerUrls.isTestServer ? 500
			: 5000;
	private final int MSG_SHOW_AD = 1;
	private final int MSG_SKIP = 2;
	private final int MSG_TIMEOUT = 11;
	private final int MSG_FAIL = 12;

	ImageView splashView = null;
	SharedPreferences prefs = null;

	
	Handler handler = new AdSplashHandler(this);

	/**
	 * 下载并显示广告
	 */
	final void downloadAd(String url) {
		// TextUtils.isEmpty is true for null and for "", so neither starts a download thread.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		(new AdSplashDownloadThread(AdSplashActivity.this, url)).start();
	}

	private void requestAd() {
		String url = ServerUrls.plainApiBaseUrl
				+ "getMarketingAdvertisement.hx?type=0";
		AdDetailLoadTask task = new AdDetailLoadTask(this, AdSplashActivity.this,
				"POST", false, url);
		task.alertOnFailure = false; // 失败时静默处理
	}

	/**
	 * Returns null when the file is absent or cannot be decoded as an image, and in that case also
	 * resets the stored ad URL.
	 */
	final Drawable loadCachedAd() {
		Drawable drawable = BitmapDrawable.createFromPath(AD_CACHE_PATH);
		if (drawable == null) {
			prefs.edit().putString(AD_URL_KEY, "").commit();//清除缓存的广告地址
		}
		return drawable;
	}

	final void scheduleSkip() {
		// The Handler is created on the main thread during onCreate, so AdSplashDelayTask runs on
		// the UI thread once SPLASH_DELAY has passed.
		new Handler().postDelayed(new AdSplashDelayTask(this), SPLASH_DELAY);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// prefs must be set before loadCachedAd runs, because that method writes through it when
		// no image is cached.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		splashView = (ImageView) findViewById(R.id.splash_view);

		Drawable adDrawable = loadCachedAd();
		if (adDrawable != null)
			splashView.setBackgroundDrawable(adDrawable);
		else {
			prefs.edit().putString(AD_URL_KEY, "").commit();//清除缓存的广告地址
		}

		// The timer starts whether or not the ad request below succeeds.
		scheduleSkip();//设置进入主菜单时间
		requestAd();//获取资源并缓存
	}
}
