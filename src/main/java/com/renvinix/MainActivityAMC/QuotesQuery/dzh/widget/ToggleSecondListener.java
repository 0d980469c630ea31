/*
 * Click listener that flips the panel's second header column, index 1, through toggleItem.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.View;

class ToggleSecondListener implements View.OnClickListener {
	final StockListPanel panel;

	ToggleSecondListener(StockListPanel panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		this.panel.toggleItem(1);
	}
}
