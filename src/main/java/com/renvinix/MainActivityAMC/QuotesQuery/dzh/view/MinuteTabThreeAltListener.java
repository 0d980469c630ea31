/*
 * Puts the minute screen's detail view on sub type 3 and lays it out again. screenType is not
 * checked, and a tap while already on 3 does nothing.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

 class MinuteTabThreeAltListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteTabThreeAltListener(MinuteScreen s) {
		this.screen = s;
	}
    @Override
    public void onClick(View v) {
      if (this.screen.detailView.getSubType() != 3)
      {
        this.screen.rightButton.setBackgroundResource(2130837976);
        this.screen.leftButton.setBackgroundResource(2130837975);
        this.screen.detailView.setSubType(3);
        this.screen.layoutDetail();
      }
    }
}
