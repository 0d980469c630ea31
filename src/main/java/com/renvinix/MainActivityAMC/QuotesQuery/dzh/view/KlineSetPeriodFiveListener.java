/*
 * Handles the tap that picks period 5: setPeriodType(5, false) on the Kline screen, then
 * updateTabs(5), in that order.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class KlineSetPeriodFiveListener implements View.OnClickListener {
		final KlineScreen screen;
		KlineSetPeriodFiveListener(KlineScreen s) {
			this.screen = s;
		}
	    @Override
	    public void onClick(View v) {
	      this.screen.setPeriodType(5, false);
	      this.screen.updateTabs(5);
	    }
}
