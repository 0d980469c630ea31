/*
 * Timer callback that ends the splash by posting message 12, which opens MainActivity.
 */
package com.renvinix.MainActivityAMC;

class AdSplashDelayTask implements Runnable {
	final AdSplashActivity activity;
	AdSplashDelayTask(AdSplashActivity param) {
		this.activity = param;
    }
    @Override
    public void run() {
    	activity.handler.sendEmptyMessage(12);
    }
}
