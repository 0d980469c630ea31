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
		// No screen-type check here, so tab 3 can be chosen from any screen type.
		if (this.screen.detailView.getTabIndex() != 3) {
			this.screen.tabThreeButton
					.setBackgroundResource(2130837976);
			this.screen.tabOneButton
					.setBackgroundResource(2130837975);
			this.screen.detailView.setTabIndex(3);
			this.screen.layoutDetail();
		}
	}
	
}
