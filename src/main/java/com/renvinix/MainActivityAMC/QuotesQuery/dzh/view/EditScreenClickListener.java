/*
 * Click handler that calls initViews on the StockEditMineListScreen it was built with, on every
 * click.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

class EditScreenClickListener implements View.OnClickListener{
	final StockEditMineListScreen screen;
	EditScreenClickListener(StockEditMineListScreen screen){
		this.screen = screen;
	}
	
	public void onClick(View v){
		screen.initViews();
	}
}
