/*
 * Click listener that flips the panel's third header column, index 2, through toggleItem.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.View;

class ToggleThirdListener implements View.OnClickListener {
	final StockListPanel panel;

	ToggleThirdListener(StockListPanel panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		this.panel.toggleItem(2);
	}
}
