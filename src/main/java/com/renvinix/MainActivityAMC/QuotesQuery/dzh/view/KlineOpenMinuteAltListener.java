/*
 * Switches the activity group's content container from the Kline screen to MinuteScreen, started
 * under the id MINUTE_SCREEN. Before the switch, it passes the Kline screen's own minuteType back
 * through setMinuteType.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

 class KlineOpenMinuteAltListener implements View.OnClickListener {
		final KlineScreen screen;
		KlineOpenMinuteAltListener(KlineScreen s) {
			this.screen = s;
		}
 //切换走势图画面
	    @Override
	    public void onClick(View v) {
	      this.screen.setMinuteType(this.screen.minuteType);
	      LinearLayout localLinearLayout = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
	      // Old views are removed before addView, so the container shows only the minute screen
	      // and its decor view has no other parent when it is added.
	      localLinearLayout.removeAllViews();
	      Intent localIntent = new Intent();
	      localIntent.setClass(QuotesQueryActivityGroup.getInstance(), MinuteScreen.class);
	      localIntent.addFlags(67108864);
	      Window localWindow = QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("MINUTE_SCREEN", localIntent);
	      localLinearLayout.addView(localWindow.getDecorView());
	    }
}
