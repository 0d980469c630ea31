/*
 * Dialog click handler that, whichever button is pressed, deletes every saved fund through
 * QuotesQueryDao, hides the list and resets the title bar buttons. It then confirms in a titled
 * message.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.renvinix.db.QuotesQueryDao;
import com.renvinix.dialog.DialogUtil;

class ClearWatchlistListener implements DialogInterface.OnClickListener {

	final QuotesQueryActivity activity;
	
	
	
	ClearWatchlistListener(QuotesQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showLoading();
		// The right button is hidden and the left one relabelled because the emptied screen has
		// nothing left to act on.
		activity.hideRightButton();
		activity.setLeftButtonText("基金列表");
		activity.leftButton
				.setBackgroundResource(2130837522);

		new QuotesQueryDao(activity).deleteAll();
		activity.listView.setVisibility(View.GONE);
		DialogUtil.showTitledMessage((Context) activity, "提示", "清空自选基金成功");
	}

}
