/*
 * Handles the reply to ModifyPersonalActivity's contact update. On code 0000 it copies the email
 * and mobile fields into the cached user and shows the message. On code 4003 it only hides the
 * keyboard.
 */
package com.renvinix.MainActivityAMC.FundTransactions.AccountManager;

import android.content.Context;

import com.renvinix.QueryResultHolder;
import com.renvinix.bean.BaseBean;
import com.renvinix.bean.UserBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

class ModifyInfoTask extends BaseNetTask {

	final ModifyPersonalActivity activity;

	ModifyInfoTask(ModifyPersonalActivity activity, Context _activity,
			String method, String... params) {
		super(_activity, method, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... params) {
		// A reply without a bean or status ends in the catch and is only logged. Other codes show
		// nothing.
		try {
			UserBean bean = JsonUtils.fromJson(params[0], UserBean.class);
			BaseBean status = bean.getStatus();
			String code = status.getRespCode();
			String msg = status.getRespMsg();
			if ("4003".equals(code)) {
				activity.hideSoftKeyboard();
			} else if ("0000".equals(code)) {
				// Values are read from the edit fields when the reply arrives, not when the
				// request was sent.
				UserBean cacheBean = QueryResultHolder
						.getInstance(activity).getUserBean();
				cacheBean.getInfobj().setMobileNo(activity.mobileEdit.getText().toString());
				cacheBean.getInfobj().setEmail(activity.emailEdit.getText().toString());
				DialogUtil.showMessageDialog(activity, msg);
			} 
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}

}
