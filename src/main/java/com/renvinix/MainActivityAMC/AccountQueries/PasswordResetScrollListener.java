/*
 * Reports each scroll position change to the password reset activity's resultHandler as message
 * what 1. Its arg1 is 2 when the top offset decreased and 1 otherwise, including no change.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Message;

import com.renvinix.BoundsListener;

class PasswordResetScrollListener implements BoundsListener {
	final PasswordResetActivity activity;
	
	PasswordResetScrollListener(PasswordResetActivity activity){
		this.activity=activity;
	}
	@Override
	public void onBoundsChanged(int l, int t, int oldl, int oldt) {
		int direction=t<oldt?2:1;
		Message msg = new Message();
		msg.what = 1;
		msg.arg1=direction;
		activity.resultHandler.sendMessage(msg);
	}

}
