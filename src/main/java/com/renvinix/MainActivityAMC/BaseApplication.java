/*
 * Runs at process start: initializes JsonUtils with the application, then sets up the CrashHandler
 * singleton with the application context.
 */
package com.renvinix.MainActivityAMC;

import android.app.Application;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.ui.CrashHandler;

/**
 * 应用程序类
 * 
 */
public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		JsonUtils.init(this);
		// 捕获全局异常
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

}
