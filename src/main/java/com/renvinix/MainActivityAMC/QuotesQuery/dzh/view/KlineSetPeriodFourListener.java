/*
 * Handles the tap that picks period 4: setPeriodType(4, false) on the Kline screen, then
 * updateTabs(4), in that order.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class KlineSetPeriodFourListener implements View.OnClickListener {
		final KlineScreen screen;
		KlineSetPeriodFourListener(KlineScreen s) {
			this.screen = s;
		}
 //更新画面,更新数据
	    @Override
	    public void onClick(View v) {
	      this.screen.setPeriodType(4, false);
	      this.screen.updateTabs(4);
	    }
}
