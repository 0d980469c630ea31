package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class MinuteTabThreeAltListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteTabThreeAltListener(MinuteScreen s) {
		this.screen = s;
	}
    @Override
    public void onClick(View v) {
      // Same as MinuteTabThreeListener: a click on the already selected tab 3 does nothing.
      if (this.screen.detailView.getTabIndex() != 3)
      {
        this.screen.tabThreeButton.setBackgroundResource(2130837976);
        this.screen.tabOneButton.setBackgroundResource(2130837975);
        this.screen.detailView.setTabIndex(3);
        this.screen.layoutDetail();
      }
    }
}
