package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.DialogInterface;

import com.renvinix.R;

/**
 * Runs when the delete-success dialog is confirmed. The activity switches to its empty state only
 * when tabContainer reports zero or fewer entries.
 */
class EmptyListDialogListener implements DialogInterface.OnClickListener {

	final ItemButtonClickListener owner;

	EmptyListDialogListener(ItemButtonClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {

		// 列表已空
		if (owner.adapter.activity.tabContainer.getCount() <= 0) {
			owner.adapter.activity.onScreenClosed();
			owner.adapter.activity.showIndicator();
			owner.adapter.activity.showToast("基金列表");
			owner.adapter.activity.emptyView
					.setBackgroundResource(R.drawable.quotesquery_nothiingspacebg);

		}

	}
}
