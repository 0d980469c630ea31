/*
 * Shows the minute screen's K-line window with period 6 on tap, then copies the GlobalState title
 * and subtitle into the screen's savedCode and savedName.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.os.Bundle;
import android.view.View;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

class MinuteKlinePeriod6ClickListener implements View.OnClickListener {
	final MinuteScreen screen;

	MinuteKlinePeriod6ClickListener(MinuteScreen minutescreen) {
		screen = minutescreen;
	}

	@Override
	public void onClick(View view) {
		screen.dispatchRequest(screen.lastRequest);
		// An existing K-line screen is shown and switched to period 6 directly; otherwise the
		// period travels as zhouqitype in the bundle that opens a new window.
		if (screen.klineScreen != null) {
			screen.showKlineWindow(null);
			screen.klineScreen.setPeriodType(6, false);
			screen.klineScreen.updateTabs(6);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("zhouqitype", 6);
			screen.showKlineWindow(bundle);
		}
		screen.savedCode = GlobalState.titleText;
		screen.savedName = GlobalState.subtitleText;
	}
}
