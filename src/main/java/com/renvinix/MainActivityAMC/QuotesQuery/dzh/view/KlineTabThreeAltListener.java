/*
 * Moves the Kline middle view to sub type 3 and redraws with updateSubCharts. Unlike the tab-1
 * listener it has no klineType check; it only skips when already on 3.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/** 切换到标签3 */
 class KlineTabThreeAltListener implements View.OnClickListener {
	final KlineScreen screen;
	KlineTabThreeAltListener(KlineScreen s) {
		this.screen = s;
	}
 //切换操作
	@Override
	public void onClick(View v) {
		if (this.screen.middleView.getSubType() != 3) {
			this.screen.rightButton
					.setBackgroundResource(2130837976);
			this.screen.leftButton
					.setBackgroundResource(2130837975);
			this.screen.middleView.setSubType(3);
			this.screen.updateSubCharts();
		}
	}
}
