/*
 * Shows countdown messages on a button on the UI thread. A what=1 message carries the remaining
 * seconds in arg1; at 0 the button reads "获取" again and is re-enabled.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

class CountdownHandler extends Handler {

	final FundTransRegisterActivity registerActivity;
	final Button button;
	CountdownHandler(FundTransRegisterActivity registerActivity, Button button) {
		this.registerActivity = registerActivity;
		this.button = button;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			button.setText(msg.arg1+"");
			if(msg.arg1 == 0){
				button.setText("获取");
				button.setEnabled(true);
			}
			break;
		}
	}
}
