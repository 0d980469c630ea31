/*
 * Switches the activity group's content container to MinuteScreen under the id MINUTE_SCREEN.
 * Before that, it feeds the Kline screen's current minuteType back into setMinuteType.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

/** 进入切换到走势图的页面 */
class KlineOpenMinuteListener implements View.OnClickListener {
	final KlineScreen screen;
	KlineOpenMinuteListener(KlineScreen s) {
		this.screen = s;
	}
 //设置了分时图的显示
	@Override
	public void onClick(View v) {
		this.screen.setMinuteType(this.screen.minuteType);

		LinearLayout container = (LinearLayout) QuotesQueryActivityGroup
				.getInstance().getWindow()
				.findViewById(2131428593);
		// Emptied first, so the decor view added below is the container's only child and is not
		// still held by a previous parent.
		container.removeAllViews();
		Intent intent = new Intent();
		intent.setClass(QuotesQueryActivityGroup.getInstance(),
				MinuteScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = QuotesQueryActivityGroup.getInstance()
				.getLocalActivityManager().startActivity("MINUTE_SCREEN",
						intent);
		container.addView(window.getDecorView());
	}
}
