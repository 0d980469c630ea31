/*
 * Shows StockMineListScreen in the activity group's content container from the minute screen, and
 * afterwards drops the minute screen's klineScreen reference.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

/** 打开股票选择页 */
 class MinuteOpenMineListListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteOpenMineListListener(MinuteScreen s) {
		this.screen = s;
	}
 //在容器中显示股票列表画面
	@Override
	public void onClick(View v) {
		// Same switch as KlineOpenMineListListener.
		ActivityGroup activityGroup = QuotesQueryActivityGroup.getInstance();
		LinearLayout container = (LinearLayout)activityGroup.getWindow().findViewById(2131428593);
		// Removing old views first keeps a reused decor view from being added while it still has a
		// parent.
		container.removeAllViews();
		Intent intent = new Intent();
		intent.setClass(activityGroup, StockMineListScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = activityGroup.getLocalActivityManager().startActivity("STOCK_MINE_LIST", intent);
		container.addView(window.getDecorView());
		// Runs only after the list screen's decor view is in the container; when klineScreen is
		// already null, the field is left as is.
		if (this.screen.klineScreen != null)
			this.screen.klineScreen = null;
	}
}
