/*
 * Dialog button handler that only dismisses the dialog; DetailWebViewClient uses it for the "否"
 * choice.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	private final DetailWebViewClient owner;

	CancelDialogListener(DetailWebViewClient owner) {
		this.owner=owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
