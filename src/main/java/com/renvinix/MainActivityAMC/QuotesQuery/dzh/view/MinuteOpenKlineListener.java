/*
 * Leaves the minute screen for KlineScreen. The minute screen's last request is dispatched, then
 * the activity group's content container is emptied and refilled with the decor view of
 * KLINE_SCREEN.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

/** 打开K线画面 */
 class MinuteOpenKlineListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteOpenKlineListener(MinuteScreen s) {
		this.screen = s;
	}
	
	@Override
	public void onClick(View v) {
		// lastRequest is passed on before the switch, so it is in place when KLINE_SCREEN starts.
		this.screen.dispatchRequest(this.screen.lastRequest);

		LinearLayout container = (LinearLayout) QuotesQueryActivityGroup
				.getInstance().getWindow()
				.findViewById(2131428593);
		// Cleared before addView, so the Kline decor view becomes the only child and carries no
		// leftover parent.
		container.removeAllViews();
		
		Intent intent = new Intent();
		intent.setClass(QuotesQueryActivityGroup.getInstance(),
				KlineScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = QuotesQueryActivityGroup.getInstance()
				.getLocalActivityManager().startActivity("KLINE_SCREEN",
						intent);
		container.addView(window.getDecorView());
	}
}
