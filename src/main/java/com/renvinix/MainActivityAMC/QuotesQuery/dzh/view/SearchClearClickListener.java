package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/**
 * 清空查询内容
 */
class SearchClearClickListener implements View.OnClickListener{
	final StockSearchListScreen screen;
	SearchClearClickListener(StockSearchListScreen screen){
		this.screen = screen;
	}
	
	public void onClick(View v){
		// Clears only the input text. The current results are left as they are.
		screen.searchInput.setText("");
	}
}
