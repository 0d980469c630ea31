package com.renvinix.ui;

import android.view.View;

import com.renvinix.dialog.PhoneDialogHelper;

class RedPointClickListener implements View.OnClickListener {
	final RedPointAdapter adapter;
	final Object item;

	RedPointClickListener(RedPointAdapter adapter, Object item) {
		this.adapter = adapter;
		this.item = item;

	}

	@Override
	public void onClick(View v) {
		// Drops the first three characters of the bound value before dialing, so "abc12345" dials
		// "12345". A null value, or one shorter than three characters, is ignored.
		if (item == null || item.toString().length() < 3) {
			return;
		}
		String strPhoneNo = item.toString().substring(3,item.toString().length());
		PhoneDialogHelper.showCallDialog(v.getContext(), strPhoneNo);
	}

}
