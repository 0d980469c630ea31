/*
 * Handles the reply to signing the login protocol: a 0000 respCode moves to MyAccountHomeActivity
 * and closes the protocol screen, while any other code shows respMsg in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.domain.Protocal;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

 class LoginProtocolTask extends BaseNetTask {
 	LoginProtocalActivity activity;
 	LoginProtocolTask(LoginProtocalActivity activity, Context context, String method, String... params) { super(context, method, params); this.activity = activity; }
 	@Override
 	protected void onResult(String... params) {
 		try {
 			Protocal protocal = (Protocal)JsonUtils.fromJson(params[0], Protocal.class);
 			// An unparsable reply is dropped silently.
 			if (protocal == null) return;
 			if (!protocal.getStatus().getRespCode().equals("0000")) {
 				DialogUtil.showMessageDialog(this.activity, protocal.getStatus().getRespMsg());
 				return;
 			}
 			Intent intent = new Intent();
 			intent.setClass(this.activity, MyAccountHomeActivity.class);
 			this.activity.startActivity(intent);
 			this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
 			// finish removes the protocol screen from the back stack, so Back from the account
 			// home does not return to it.
 			this.activity.finish();
 		} catch (Throwable e) {
 			JsonUtils.logException(e);
 		}
 	}
 }
