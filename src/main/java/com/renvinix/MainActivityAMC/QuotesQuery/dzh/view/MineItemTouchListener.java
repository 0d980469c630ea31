/*
 * List touch handler installed while a delete button is open. Any touch closes the stored buttons,
 * clears buttonHolder, removes this listener from the list, and marks no row as open.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.MotionEvent;
import android.view.View;

class MineItemTouchListener implements View.OnTouchListener {
	final MineStockAdapter adapter;

	MineItemTouchListener(final MineStockAdapter adapter) {
		this.adapter = adapter;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		adapter.toggleButtons(adapter.buttonHolder.mainButton,
				adapter.buttonHolder.deleteButton);
		adapter.buttonHolder.mainButton = null;
		adapter.buttonHolder.deleteButton = null;
		adapter.listView.setOnTouchListener(null);
		adapter.itemExpanded = true;
		// Returning true consumes the touch, so closing does not also act on the list.
		return true;
	}

}
