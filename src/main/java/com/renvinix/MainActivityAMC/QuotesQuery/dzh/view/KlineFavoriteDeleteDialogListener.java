/*
 * Button callback for the 已删除 dialog that KlineFavoriteToggleListener shows when the title is
 * already a free stock; it keeps that toggle listener.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.DialogInterface;

/** 删除成功 */
 class KlineFavoriteDeleteDialogListener implements
		DialogInterface.OnClickListener {
	final KlineFavoriteToggleListener listener;

	KlineFavoriteDeleteDialogListener(KlineFavoriteToggleListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		
	}
}
