/*
 * Detects a double tap on the collection detail view and toggles the chair detail panel on each
 * double tap.
 */
package com.renvinix.MainActivityAMC;

import android.view.View;

class CollectionDoubleTapListener implements View.OnClickListener {
	final CollectionDetailActivity activity;
	CollectionDoubleTapListener(CollectionDetailActivity param) {
		this.activity = param;
    }
    @Override
    public void onClick(View v) {
        if (activity.viewMode == 0) {
        	activity.viewMode = 1;
        	activity.endTime = System.currentTimeMillis();
        } else {
        	activity.startTime = activity.endTime;
        	activity.endTime = System.currentTimeMillis();
        	// Taps at 1000 ms and 1200 ms give 200 < 300, which counts as a double tap. Each tap
        	// is measured against the one before it.
        	if (activity.endTime - activity.startTime <300) {
				// 双击事件
				if (activity.loadingEnabled == true) {
					activity.hideChairDetail();
					activity.loadingEnabled = false;
				} else {
					activity.showChairDetail();
					activity.loadingEnabled = true;
				}
			}
		}
    }
}
