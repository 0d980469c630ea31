package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/**
 * 退出当前页面
 **/

class MineExitClickListener implements View.OnClickListener{
	final StockMineListScreen screen;
	MineExitClickListener(StockMineListScreen screen){
		this.screen = screen;
	}
	
	public void onClick(View v){
		// Static state is reset before finishing so the next instance of the list screen starts
		// empty.
		StockMineListScreen.clearAllState();

		screen.finish();
	}
}
