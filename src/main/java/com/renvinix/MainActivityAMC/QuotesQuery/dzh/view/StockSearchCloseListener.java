/*
 * Closes the search list screen by calling finish on it when the bound view is tapped.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/** 点击关闭触发的事件 */
class StockSearchCloseListener implements View.OnClickListener {
	final StockSearchListScreen screen;

	StockSearchCloseListener(StockSearchListScreen s) {
		this.screen = s;
	}

	@Override
	public void onClick(View v) {
		this.screen.finish(); // 关闭页面
	}
}
