/*
 * Button callback for the 添加成功 dialog that MinuteFavoriteToggleListener shows; it holds that
 * toggle listener, passed in at construction.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.DialogInterface;

 class MinuteFavoriteAddDialogListener implements
		DialogInterface.OnClickListener {
	final MinuteFavoriteToggleListener listener;

	MinuteFavoriteAddDialogListener(MinuteFavoriteToggleListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		
	}
}
