/*
 * Handles a login reply by parsing it into a UserBean and branching on respCode. Any code from
 * 0000 to 0009 counts as a login: verification state is cleared and saved, the trade account
 * number goes to UserSession and the bean to QueryResultHolder, then the protocol screen or the
 * account home opens depending on signState. Code 2000 demands a verification code, 4003 hides the
 * keyboard, and others show respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.bean.UserBean;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

class FundTransactionsLoginTask extends BaseNetTask {
	FundTransactionsLoginActivity activity;
	FundTransactionsLoginTask(FundTransactionsLoginActivity activity, Context context, String method, String... params) { super(context, method, params); this.activity = activity; }
	@Override
	protected void onResult(String... params) {
		// A reply that fails to parse or lacks a status object is ignored without a message.
		UserBean user = JsonUtils.fromJson(params[0], UserBean.class);
		if ((user != null) && (user.getStatus() != null)) {
			String respCode = user.getStatus().getRespCode();
			if (("0000".equals(respCode)) || ("0001".equals(respCode)) || ("0002".equals(respCode)) || ("0003".equals(respCode)) || ("0004".equals(respCode)) || ("0005".equals(respCode)) || ("0007".equals(respCode)) || ("0006".equals(respCode)) || ("0008".equals(respCode)) || ("0009".equals(respCode))) {
				// needVerifyCode is cleared before saveState runs, so that call sees it false.
				this.activity.needVerifyCode = false;
				this.activity.saveState();
				this.activity.passwordLayout.setVisibility(View.GONE);
				UserSession.tradeAccountNo = user.getInfobj().getTradeAccountNo();
				QueryResultHolder.getInstance(this.activity).setUserBean(user);
				Intent intent = null;
				// A signState of exactly 0 sends the user to LoginProtocalActivity with the URL
				// and account number as extras, and any other value, including null, goes straight
				// to MyAccountHomeActivity.
				if ("0".equals(user.getInfobj().getSignState())) {
					 intent = new Intent(this.activity, LoginProtocalActivity.class);
					 intent.putExtra("protocalurl", "https://mobile.fundhouse.example:335/pay/protocalSignIn.jsp");
					 intent.putExtra("tradeAccountNo", user.getInfobj().getTradeAccountNo());
				} else {
					 intent = new Intent(this.activity, MyAccountHomeActivity.class);
				}
				if (intent != null) { this.activity.startActivity(intent); this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); }
			} else if ("2000".equals(respCode)) {
				 // Code 2000 refreshes the verification code, sets needVerifyCode and shows the
				 // password layout again before the server message appears.
				 this.activity.refreshVerifyCode();
				 this.activity.needVerifyCode = true;
				 this.activity.passwordLayout.setVisibility(View.VISIBLE);
				 DialogUtil.showSimpleMessage(this.activity, user.getStatus().getRespMsg());
			} else if ("4003".equals(respCode)) {
				this.activity.hideSoftKeyboard();
			} else{
				DialogUtil.showSimpleMessage(this.activity, user.getStatus().getRespMsg());
			}
		}
	}
}
