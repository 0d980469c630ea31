/*
 * Moves the Kline screen's middle view to sub type 1. The left button takes the background that
 * the tab-3 listeners put on the right one, then updateSubCharts redraws.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/** 切换到标签1 */
 class KlineTabOneListener implements View.OnClickListener {
	final KlineScreen screen;
	KlineTabOneListener(KlineScreen s) {
		this.screen = s;
	}
	@Override
	public void onClick(View v) {
		//画面类型为7、8、17时不切换
		if (this.screen.klineType != 7 && this.screen.klineType != 8
				&& this.screen.klineType != 17) {
			// A tap on the tab already shown changes nothing.
			if (this.screen.middleView.getSubType() != 1) {
				this.screen.leftButton
						.setBackgroundResource(2130837976);
				this.screen.rightButton
						.setBackgroundResource(2130837975);
				this.screen.middleView.setSubType(1);
				this.screen.updateSubCharts();
			}
		}
	}
}
