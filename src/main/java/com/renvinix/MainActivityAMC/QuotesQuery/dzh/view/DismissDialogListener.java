/*
 * Dialog button handler that always dismisses the screen's loading dialog, and also dismisses its
 * progress dialog when one exists and is showing.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final StockMineListScreen screen;
	DismissDialogListener(StockMineListScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.loadingDialog.dismiss();
		
		if (screen.progressDialog != null && screen.progressDialog.isShowing()) {
			screen.progressDialog.dismiss();
		}
	}
}
