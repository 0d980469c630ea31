/*
 * Click handler that dismisses the detail screen's year picker popup once one has been created;
 * before that it does nothing.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

	final FundListDetailsActivity activity;

	PopupDismissListener(FundListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.yearPickerPopup != null) {
			activity.yearPickerPopup.dismiss();
		}

	}

}
