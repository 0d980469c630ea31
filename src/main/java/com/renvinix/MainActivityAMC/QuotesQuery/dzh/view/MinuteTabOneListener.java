/*
 * Same switch as MinuteTabOneAltListener: the detail view goes to sub type 1, the left button gets
 * the background the tab-3 listeners put on the right, then layoutDetail runs. A repeat tap does
 * nothing.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/** 分时一的切换 */
 class MinuteTabOneListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteTabOneListener(MinuteScreen s) {
		this.screen = s;
	}
	@Override
	public void onClick(View v) {
		//画面类型为7、8、17时不切换
		if (this.screen.screenType != 7	&& this.screen.screenType != 8
				&& this.screen.screenType != 17
				&& this.screen.detailView.getSubType() != 1) {
			this.screen.leftButton
					.setBackgroundResource(2130837976);
			this.screen.rightButton
					.setBackgroundResource(2130837975);
			this.screen.detailView.setSubType(1);
			this.screen.layoutDetail();
		}
	
	}

}
