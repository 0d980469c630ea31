/*
 * Runs the load-timeout timer on a background thread, reporting to the given Handler, which
 * LoadTimeoutHandler can serve.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;

import com.renvinix.dialog.JsonUtils;

 class TimeoutThread extends Thread {
 	MagusWebViewActivity activity;
 	Handler handler;
 	TimeoutThread(MagusWebViewActivity activity, Handler handler) { this.activity = activity; this.handler = handler; }
 	// Sends 0 at start, then 1 after 30 seconds to signal the load timeout.
 	@Override
 	public void run() {
 		  this.handler.sendEmptyMessage(0);
 		  try {
 		    Thread.sleep(30000L);
 		  } catch (InterruptedException e) {
 			  JsonUtils.logException(e);
 		  }
 		  this.handler.sendEmptyMessage(1);
 	}
 }
