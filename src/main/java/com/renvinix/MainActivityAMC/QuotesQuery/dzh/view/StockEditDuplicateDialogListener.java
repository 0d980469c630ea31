/*
 * Acts as the button listener for the notice StockEditMineListScreen shows when an added stock is
 * already in the list; its onClick body runs no code.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.DialogInterface;

class StockEditDuplicateDialogListener implements DialogInterface.OnClickListener {
	final StockEditMineListScreen screen;

	StockEditDuplicateDialogListener(StockEditMineListScreen stockeditminelistscreen) {
		screen = stockeditminelistscreen;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
