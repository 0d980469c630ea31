/*
 * Button callback for the 添加成功 dialog that KlineFavoriteToggleListener shows; it holds that toggle
 * listener, passed in at construction.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.DialogInterface;

/** 添加成功 */
 class KlineFavoriteAddDialogListener implements
		DialogInterface.OnClickListener {
	final KlineFavoriteToggleListener listener;

	KlineFavoriteAddDialogListener(KlineFavoriteToggleListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		
	}
}
