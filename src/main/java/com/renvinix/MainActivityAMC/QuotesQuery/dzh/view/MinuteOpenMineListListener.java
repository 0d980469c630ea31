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
		ActivityGroup localStockActivityGroup = QuotesQueryActivityGroup.getInstance();
		LinearLayout localLinearLayout = (LinearLayout)localStockActivityGroup.getWindow().findViewById(2131428593);
		localLinearLayout.removeAllViews();
		Intent localIntent = new Intent();
		localIntent.setClass(localStockActivityGroup, StockMineListScreen.class);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window localWindow = localStockActivityGroup.getLocalActivityManager().startActivity("STOCK_MINE_LIST", localIntent);
		localLinearLayout.addView(localWindow.getDecorView());
		// Runs after the list screen is shown; afterwards this screen holds no klineScreen.
		if (this.screen.klineScreen != null)
			this.screen.klineScreen = null;
	}
}
