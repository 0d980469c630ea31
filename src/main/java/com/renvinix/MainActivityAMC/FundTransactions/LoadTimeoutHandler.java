/*
 * Reacts to the timeout message from TimeoutThread: if the loading dialog is still showing when a
 * message with what equal to 1 arrives, the dialog is dismissed and a failure message is shown.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;
import android.os.Message;

import com.renvinix.dialog.DialogUtil;

 class LoadTimeoutHandler extends Handler {
 	MagusWebViewActivity activity;
 	LoadTimeoutHandler(MagusWebViewActivity activity) { this.activity = activity; }
 	@Override
 	public void handleMessage(Message msg) {
 		if (msg.what == 1) {
 			if ((this.activity.progressDialog != null) && 
 				(this.activity.progressDialog.isShowing())) {
 				this.activity.progressDialog.dismiss();
 				DialogUtil.showTitledMessage(this.activity, "提示", "获取数据失败");
 			}
 		}
 		super.handleMessage(msg);
 	}
 }
