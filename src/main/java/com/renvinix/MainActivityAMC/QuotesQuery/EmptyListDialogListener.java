package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.DialogInterface;

import com.renvinix.R;

/**
 * Runs when the delete-success dialog is confirmed. The activity switches to its empty state only
 * when the list reports zero or fewer entries.
 */
class EmptyListDialogListener implements DialogInterface.OnClickListener {

	final ItemButtonClickListener owner;

	EmptyListDialogListener(ItemButtonClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {

		// 列表已空
		if (owner.adapter.activity.listView.getCount() <= 0) {
			owner.adapter.activity.hideRightButton();
			owner.adapter.activity.showLoading();
			owner.adapter.activity.setLeftButtonText("基金列表");
			owner.adapter.activity.listView
					.setBackgroundResource(R.drawable.quotesquery_nothiingspacebg);

		}

	}
}
