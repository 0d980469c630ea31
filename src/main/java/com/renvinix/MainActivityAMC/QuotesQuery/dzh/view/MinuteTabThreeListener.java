/*
 * Same tab-3 switch as MinuteTabThreeAltListener: the right button takes the background the tab-1
 * listeners give the left, the detail view goes to sub type 3, then layoutDetail runs.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/** 分时3的切换 */
 class MinuteTabThreeListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteTabThreeListener(MinuteScreen s) {
		this.screen = s;
	}
 //切换画面
	@Override
	public void onClick(View v) {
		if (this.screen.detailView.getSubType() != 3) {
			this.screen.rightButton
					.setBackgroundResource(2130837976);
			this.screen.leftButton
					.setBackgroundResource(2130837975);
			this.screen.detailView.setSubType(3);
			this.screen.layoutDetail();
		}
	}
	
}
