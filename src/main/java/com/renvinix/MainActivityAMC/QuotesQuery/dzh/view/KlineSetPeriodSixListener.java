/*
 * Handles the tap that picks period 6: setPeriodType(6, false) on the Kline screen, then
 * updateTabs(6), in that order.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class KlineSetPeriodSixListener implements View.OnClickListener {
		final KlineScreen screen;
		KlineSetPeriodSixListener(KlineScreen s) {
			this.screen = s;
		}
	    @Override
	    public void onClick(View v) {
	      this.screen.setPeriodType(6, false);
	      this.screen.updateTabs(6);
	    }
}
