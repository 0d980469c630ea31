package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.ui.UpdateManager;

/**
 * Overrides continueApp to leave the splash screen for the launch ad, which then opens MainActivity.
 */
class SplashNavigationTask extends UpdateManager {

	final SplashActivity activity;

	SplashNavigationTask(SplashActivity param, Activity activity) {
		super(activity);
		this.activity = param;
	}

	@Override
	public void continueApp() {
		// The guard stops a second launch if this runs again after finish().
		if (!activity.isFinishing()) {
			Intent intent = new Intent(activity, AdSplashActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.zoom_enter,
					R.anim.splash_finish);
		}
	}
}
