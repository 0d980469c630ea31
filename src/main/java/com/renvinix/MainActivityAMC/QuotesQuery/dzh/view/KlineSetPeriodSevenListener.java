/*
 * Handles the tap that picks period 7: setPeriodType(7, false) on the Kline screen, then
 * updateTabs(7), in that order.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class KlineSetPeriodSevenListener implements View.OnClickListener {
		final KlineScreen screen;
		KlineSetPeriodSevenListener(KlineScreen s) {
			this.screen = s;
		}
	    @Override
	    public void onClick(View v) {
	      this.screen.setPeriodType(7, false);
	      this.screen.updateTabs(7);
	    }
}
