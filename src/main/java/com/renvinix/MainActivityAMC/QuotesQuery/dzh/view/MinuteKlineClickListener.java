/*
 * Opens the minute screen's K-line window on tap, passing a null bundle where the period listeners
 * pass a zhouqitype value.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

class MinuteKlineClickListener implements View.OnClickListener {
	final MinuteScreen screen;

	MinuteKlineClickListener(MinuteScreen minutescreen) {
		screen = minutescreen;
	}

	@Override
	public void onClick(View view) {
		screen.showKlineWindow(null);
	}
}
