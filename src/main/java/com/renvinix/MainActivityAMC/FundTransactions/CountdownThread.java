/*
 * Counts down from 120 once per second and posts each value to the handler as a what=1 message.
 * The sleep comes before each send, so 120 arrives after one second.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;
import android.os.Message;

import com.renvinix.dialog.JsonUtils;

class CountdownThread extends Thread {

	final FundTransRegisterActivity registerActivity;
	final Handler handler;
	
	CountdownThread(FundTransRegisterActivity registerActivity, Handler handler) {
		this.registerActivity = registerActivity;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		//------------------倒计时--------------------
		int count = 120;// sec
		while (count >= 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				JsonUtils.logException(e);
			}
			// A set isSubmitting flag is cleared and the count jumps to 1. This tick then sends 1,
			// the next sends 0, and the loop ends.
			if(registerActivity.isSubmitting||count==1){
				registerActivity.isSubmitting = false;
				count = 1;
			}
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = count--;
			handler.sendMessage(msg);
		}
	}
}
