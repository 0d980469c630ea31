package com.renvinix.MainActivityAMC;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.AccountQueries.BaseCurrentBalanceActivityGroup;
import com.renvinix.MainActivityAMC.AccountQueries.PasswordResetSettingsActivity;
import com.renvinix.domain.AccountQueriesLogin;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

/**
 * Handles the login reply. "0000" opens the balance group (the new-password screen when a password
 * reset is on, state "1"), and anything else shows respMsg in a dialog.
 */
class AccountLoginResultTask extends BaseNetTask {
    final ProtocalActivity activity;
    AccountLoginResultTask(ProtocalActivity param,Context context, String method, String... params) {
		super(context, method, params);
		this.activity=param;
}

	@Override
	protected void onResult(String... params) {
		Intent intent;
		try {
			AccountQueriesLogin alogin = JsonUtils.fromJson(params[0],
					AccountQueriesLogin.class);
			// A null parse result does nothing and shows no message.
			if (null != alogin) {
				if (alogin.getStatus().getRespCode().equals("0000")) {
					// 登入成功
					intent = new Intent();
					// 重置密码时(state 1)接着设置新密码
					intent.setClass(activity, "1".equals(activity.state) ? PasswordResetSettingsActivity.class
							: BaseCurrentBalanceActivityGroup.class);
					// Forwards the accountid (and the reset's checkcode) extras that started
					// ProtocalActivity. Missing extras throw and are only logged below.
					intent.putExtra("accountid", activity.getIntent()
							.getExtras().getString("accountid"));
					intent.putExtra("checkcode", activity.getIntent().getExtras().getString("checkcode"));
					activity.startActivity(intent);
					activity.overridePendingTransition(
							R.anim.transition_left_in, R.anim.go_top_out);
					// finish() keeps the protocol screen off the back stack.
					activity.finish();
				} else {
					// 登入失败
					DialogUtil.showTitledMessage((Context) activity,
							activity.getString(R.string.dialog_error),
							alogin.getStatus().getRespMsg());
					return;
				}
			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}
}
