/*
 * Dialog button that builds a URL from amchuobiUrl, a '?' and ClientInfo's query string. It opens
 * that URL in a viewing app through ACTION_VIEW, then closes the dialog.
 */
package com.renvinix.MainActivityAMC;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renvinix.UpgradeApiUrls;
import com.renvinix.ui.ClientInfo;

class MainOpenUrlDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	MainOpenUrlDialogListener(MainActivity param) {
		this.activity = param;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {  
    	
        Uri uri = Uri.parse(UpgradeApiUrls.amchuobiUrl + "?"+ ClientInfo.buildQueryString());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
        activity.startActivity(it);
        dialog.cancel();  
    }
}
