/*
 * Swaps the activity group's content container over to StockMineListScreen, which is started
 * through the group's LocalActivityManager under the id STOCK_MINE_LIST.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

/** 打开股票选择页 */
 class KlineOpenMineListListener implements View.OnClickListener {
	final KlineScreen screen;
	KlineOpenMineListListener(KlineScreen s) {
		this.screen = s;
	}
 //在容器中显示股票列表画面
	@Override
	public void onClick(View v) {
		LinearLayout container = (LinearLayout) QuotesQueryActivityGroup
				.getInstance().getWindow()
				.findViewById(2131428593);
		// Clearing first leaves only the new decor view in the container. It also frees a reused
		// decor view from its old parent, since addView rejects a view that already has one.
		container.removeAllViews();
		Intent intent = new Intent();
		intent.setClass(QuotesQueryActivityGroup.getInstance(),
				StockMineListScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = QuotesQueryActivityGroup.getInstance()
				.getLocalActivityManager().startActivity("STOCK_MINE_LIST",
						intent);
		container.addView(window.getDecorView());
	}
}
