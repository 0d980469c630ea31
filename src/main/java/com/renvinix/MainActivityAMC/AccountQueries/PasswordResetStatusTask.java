/*
 * Handles the server reply to the password reset status check, parsing it into a
 * CheckCustStatusByPass. Code "0000" hands the parsed result and the account id given at
 * construction to activity.handleCustStatus. Every other code, "4001" included, shows the server's
 * respMsg in a titled dialog.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CheckCustStatusByPass;
import com.renvinix.net.BaseNetTask;

class PasswordResetStatusTask extends BaseNetTask {
	final PasswordResetActivity activity;
	/**
	 * Passed back unchanged to handleCustStatus with a successful status.
	 */
	final String accountId;
	PasswordResetStatusTask(PasswordResetActivity activity,Context context,
			String method,String[] params,String accountId) {
		super(context, method,params);
		this.activity=activity;
		this.accountId=accountId;
	
	}
	@Override
	protected void onResult( String... result) {
		// Parse and UI errors are logged and reported to the user, not rethrown. A null parse or a
		// missing status or code shows nothing.
		try{
			String response=result[0];
			
			CheckCustStatusByPass status=JsonUtils.fromJson(response, CheckCustStatusByPass.class);
			// This outer check keeps the inner status test from dereferencing a null parse result.
			if (status!=null)
			if (status.getStatus()!=null&&status.getStatus().getRespCode()!=null){
				if ("0000".equals(status.getStatus().getRespCode())){
					activity.handleCustStatus(accountId, status);
				}else if ("4001".equals(status.getStatus().getRespCode())){
		    	         DialogUtil.showTitledMessage(activity, activity.getString(R.string.title), status.getStatus().getRespMsg());
					
					
				}else{
		    	         DialogUtil.showTitledMessage(activity, activity.getString(R.string.title), status.getStatus().getRespMsg());

				}
		}
			
			
		} catch (Throwable e) {
			// result[0] throws if no result was passed, and that case also lands here.
			JsonUtils.logException(e);
			DialogUtil.showTitledMessage(activity, activity.getString(R.string.title), activity.getString(R.string.error_data));
		}
	
		
	}

	
}
