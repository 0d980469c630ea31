/*
 * Click listener that flips the panel's first header column, index 0, through toggleItem.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.View;

class ToggleFirstListener implements View.OnClickListener {
	final StockListPanel panel;

	ToggleFirstListener(StockListPanel panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		this.panel.toggleItem(0);
	}
}
