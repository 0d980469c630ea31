/*
 * Negative button of the delete dialog: if the row's delete button is still on screen, it closes
 * the row recorded in the adapter, marks no row as open and removes the list-wide touch listener.
 */
package com.renvinix.myView.adapter;

import android.content.DialogInterface;
import android.view.View;

class CancelDeleteListener implements DialogInterface.OnClickListener{
	final FundRowClickListener parent;

	CancelDeleteListener(FundRowClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.deleteButton.isShown()) {
			parent.adapter.expanded = true;
			parent.adapter.rowButtons.deleteButton.setVisibility(View.GONE);
			parent.adapter.collapseRow(parent.adapter.rowButtons.expandButton,
					parent.adapter.rowButtons.deleteButton);
			parent.adapter.listView.setOnTouchListener(null);		
		}
	}
	
}
