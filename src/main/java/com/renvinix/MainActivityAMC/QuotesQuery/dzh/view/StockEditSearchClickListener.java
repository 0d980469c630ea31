/*
 * Click handler on the edit screen that saves its current codes through updateSelectedStocks, then
 * opens StockSearchListScreen. It passes the stock_search_title2 string under "lefttitle" and the
 * names and codes as parallel arrays.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

/**
 * 编辑时进入查询页面
 */
class StockEditSearchClickListener implements View.OnClickListener{
	final StockEditMineListScreen screen;
	StockEditSearchClickListener(StockEditMineListScreen screen){
		this.screen = screen;
	}
	
	@Override
    public void onClick(View v) {
		screen.updateSelectedStocks(screen.codes);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lefttitle", screen.getString(R.string.stock_search_title2));
		String codes[] = new String[screen.codes.size()];
		String names[] = new String[screen.names.size()];
		for (int i = 0; i < screen.codes.size(); i++) {
			codes[i] = screen.codes.get(i);
		}
		for (int i = 0; i < screen.names.size(); i++) {
			names[i] = screen.names.get(i);
		}
		bundle.putStringArray("names", names);
		bundle.putStringArray("codes", codes);
		intent.putExtras(bundle);
		intent.setClass(QuotesQueryActivityGroup.getInstance(), StockSearchListScreen.class);
		// The search screen is started with the edit screen's own startActivity rather than being
		// put into the activity group's content container.
		screen.startActivity(intent);
	}
}
