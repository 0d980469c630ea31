/*
 * Dialog button handler that only cancels its dialog. No other state in MainActivity is changed.
 */
package com.renvinix.MainActivityAMC;

import android.content.DialogInterface;

class MainCancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	MainCancelDialogListener(MainActivity param) {
		this.activity = param;
    }
	@Override
	public void onClick(DialogInterface dialog, int id) {  
        dialog.cancel();  
    }  
}
