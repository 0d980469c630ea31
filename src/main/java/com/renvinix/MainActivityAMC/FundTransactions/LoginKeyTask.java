/*
 * Handles the login key reply. It reads infobj.uuid and infobj.pubKey, keeps the key in
 * loginActivity.encryptKey, saves the uuid to preferences3 and then calls submitLogin.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class LoginKeyTask extends BaseNetTask {

	final FundTransactionsLoginActivity loginActivity;
	
	LoginKeyTask(FundTransactionsLoginActivity loginActivity, Context context,
			String method, String... urls) {
		super(context, method, urls);
		this.loginActivity = loginActivity;
	}

	@Override
	protected void onResult(String... results) {
		// 缓存uuid，密钥
		try {
			SharedPreferences.Editor preferenceEditor = loginActivity.preferences3.edit();
			JSONObject uuidJson = new JSONObject(results[0]);
			uuidJson = uuidJson.optJSONObject("infobj");
			// Without infobj nothing is saved and login is not submitted, and any exception is
			// only logged.
			if (uuidJson != null) {
				
				//获得uuid
				String uuidString = uuidJson.optString("uuid");
				
				//获得密钥
				loginActivity.encryptKey = uuidJson.optString("pubKey");
				
				preferenceEditor.putString("uuid", uuidString);
				
				// commit writes synchronously, so the stored uuid is in place before submitLogin
				// is called.
				preferenceEditor.commit();
				
				loginActivity.submitLogin();
				
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

}
