/*
 * Handles the tap that picks period 2: setPeriodType(2, false) on the Kline screen, then
 * updateTabs(2), in that order.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class KlineSetPeriodTwoListener implements View.OnClickListener {
		final KlineScreen screen;
		KlineSetPeriodTwoListener(KlineScreen s) {
			this.screen = s;
		}
	    @Override
	    public void onClick(View v) {
	      this.screen.setPeriodType(2, false);
	      this.screen.updateTabs(2);
	    }
}
