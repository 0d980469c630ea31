package com.renvinix.ui;

import android.view.View;

import com.renvinix.dialog.PhoneDialogHelper;

class BindClickListener implements View.OnClickListener {

	final Object item;

	final BindingListAdapter adapter;

	BindClickListener(BindingListAdapter adapter, Object item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		// Drops the first 3 characters, e.g. "abc4008" becomes "4008". A click on a null item
		// or on one shorter than 3 characters does nothing.
		if (item == null || item.toString().length() < 3) {
			return;
		}
		String phoneNumber = item.toString().substring(3, item.toString().length());
		PhoneDialogHelper.showCallDialog(view.getContext(), phoneNumber);
	}

}
