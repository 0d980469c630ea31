/*
 * Puts the minute screen's detail view on sub type 1 and calls layoutDetail, except when
 * screenType is 7, 8 or 17 or the view is already on 1.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class MinuteTabOneAltListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteTabOneAltListener(MinuteScreen s) {
		this.screen = s;
	}
    @Override
    public void onClick(View v) {
      if ((this.screen.screenType != 7) && (this.screen.screenType != 8) && (this.screen.screenType != 17) && (this.screen.detailView.getSubType() != 1))
      {
        this.screen.leftButton.setBackgroundResource(2130837976);
        this.screen.rightButton.setBackgroundResource(2130837975);
        this.screen.detailView.setSubType(1);
        this.screen.layoutDetail();
      }
    }
}
