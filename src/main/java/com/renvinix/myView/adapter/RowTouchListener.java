package com.renvinix.myView.adapter;

import android.view.MotionEvent;
import android.view.View;

/*
 * Set this touch listener for the custom list view when a row is in its "delete button shown"
 * state. This listener is called if there is an attempt to click on the list's other rows. In
 * that case, this listener collapses the active row, changes the collapse/delete button states
 * of the active row to standby, turns off the touch listener, and restores the
 * "collapse/delete button unshown" state.   
 * 
 */
class RowTouchListener implements View.OnTouchListener {
	final FundQuotesAdapter adapter;
	
	RowTouchListener (FundQuotesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent me) {
		adapter.collapseRow(adapter.rowButtons.expandButton,
				adapter.rowButtons.deleteButton);
		adapter.rowButtons.expandButton = null;
		adapter.rowButtons.deleteButton = null;
		adapter.listView.setOnTouchListener(null);
		adapter.expanded = true;
		// Returning true consumes the event, so the touch that closes the row does nothing else.
		return true;
	}
}
