/*
 * Closes the open row on the first touch of the list after an expand click. It animates the stored
 * buttons shut, clears itemHelper, removes itself from the list and re-enables selection, and it
 * returns true so that touch is consumed.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.view.MotionEvent;
import android.view.View;

class ResetTouchListener implements View.OnTouchListener {

	final QuotesQueryAdapter adapter;

	ResetTouchListener(QuotesQueryAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View v, MotionEvent event) {
		adapter.collapseButtons(adapter.itemHelper.arrowButton,
				adapter.itemHelper.deleteButton);
		adapter.itemHelper.arrowButton = null;
		adapter.itemHelper.deleteButton = null;
		adapter.listView.setOnTouchListener(null);
		adapter.selectionEnabled = true;
		return true;
	}
}
