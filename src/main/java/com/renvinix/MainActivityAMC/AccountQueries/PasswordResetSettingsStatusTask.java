/*
 * Handles the server reply to the password reset settings request. The reply is parsed into a
 * CheckCustStatusByPass, and its status code picks the next step. Code "0000" opens the success
 * screen with a zoom and slide transition, and the other codes show a titled dialog. Any exception
 * is only logged and shows no dialog; this includes a missing result element and bad JSON.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CheckCustStatusByPass;
import com.renvinix.net.BaseNetTask;

class PasswordResetSettingsStatusTask extends BaseNetTask {
	final PasswordResetSettingsActivity activity;
	PasswordResetSettingsStatusTask(PasswordResetSettingsActivity activity,Context context,String method,String... params){
		super(context, method,params);
		this.activity=activity;

	}
	@Override
	protected void onResult( String... result) {
		try{
			String response=result[0];
			CheckCustStatusByPass status=JsonUtils.fromJson(response, CheckCustStatusByPass.class);
			if (status!=null)
			if (status!=null&&status.getStatus()!=null&&status.getStatus().getRespCode()!=null){
				// A null parse result, a missing status or a missing code falls through, and
				// nothing is shown.
				if ("0000".equals(status.getStatus().getRespCode())){
					Intent intent=new Intent();
					intent.setClass(activity, PasswordResetSuccessActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoom_enter, R.anim.push_left_out);
				}else if ("4004".equals(status.getStatus().getRespCode())){//	密码不一致
					String msg=activity.getString(R.string.confirmPwdError);
					DialogUtil.showTitledMessage(activity, activity.getString(R.string.title), msg);
					
					
				}else if ("2000".equals(status.getStatus().getRespCode())){
					String msg=status.getStatus().getRespMsg();
					DialogUtil.showTitledMessage(activity, activity.getString(R.string.title), msg);
					
				}else{
					DialogUtil.showTitledMessage(activity, activity.getString(R.string.title), status.getStatus().getRespMsg());

					
				}
		}
			
			
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}
	
	
		

	
}
