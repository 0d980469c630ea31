package com.renvinix.ui;

import android.view.View;

import com.renvinix.dialog.PhoneDialogHelper;

class SelectableClickListener implements View.OnClickListener {

	final Object item;

	final SelectableListAdapter adapter;

	SelectableClickListener(SelectableListAdapter adapter, Object item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		// Strips the first 3 characters, e.g. "abc4008" becomes "4008". A null item, or one
		// shorter than 3 characters, is ignored.
		if (item == null || item.toString().length() < 3) {
			return;
		}
		String phoneNumber = item.toString().substring(3, item.toString().length());
		PhoneDialogHelper.showCallDialog(view.getContext(), phoneNumber);
	}

}
