/*
 * Row tap handler that stores the tapped position in the panel and then opens the minute screen.
 * The panel's window must be a StockMineListScreen, or the cast throws.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.View;
import android.widget.AdapterView;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final StockListPanel panel;

	ItemClickListener(StockListPanel panel) {
		this.panel = panel;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		panel.selectedPosition = position;
		((StockMineListScreen) panel.window).openMinuteScreen();
	}
}
