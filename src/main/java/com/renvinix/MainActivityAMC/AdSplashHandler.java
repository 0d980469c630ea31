/*
 * Message loop of the ad splash screen. Code 1 shows the freshly cached ad and schedules the skip.
 * Codes 2 and 11 both forward to 12, which leaves for MainActivity.
 */
package com.renvinix.MainActivityAMC;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.renvinix.R;

class AdSplashHandler extends Handler {
	final AdSplashActivity activity;
	
	AdSplashHandler(AdSplashActivity param) {
		this.activity = param;
    }	
    @Override
    public void handleMessage(Message msg) {
        switch ( msg.what ) {
            // Sent by AdSplashDownloadThread after the ad image is saved.
            case 1:
                if (activity.splashView != null) {
                    Drawable d = activity.loadCachedAd();
                    activity.splashView.setBackgroundDrawable(d);
                }
                activity.scheduleSkip();
                break;
            case 2:
            	activity.handler.sendEmptyMessage(12);
            	break;
            case 11:
            	//无网络时如何处理
            	activity.handler.sendEmptyMessage(12);
            	break;
            case 12:
                // Several senders can post 12, and the isFinishing check keeps MainActivity from
                // being started again once finish has run.
                if (!activity.isFinishing()) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.overridePendingTransition(R.anim.zoom_enter, R.anim.splash_finish);
                    activity.finish();
                }
                break;
        }
    }
}
