/*
 * Builds the tabbed fund list of RecognizePurchaseActivity from one reply. On "0000" each infarr
 * entry maps its name to its arrName, and that ordered map becomes the items of
 * activity.scrollView. infobj is kept in activity.fundsJson, and the first entry's arrName picks
 * the list shown first. "4003" hides the keyboard and any other code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class RecognizePurchaseLoadTask extends BaseNetTask {
	RecognizePurchaseLoadTask(RecognizePurchaseActivity activity, Context ctx, String method, String... resultCodeStrs) {
		super(ctx, method, resultCodeStrs);
		this.activity = activity;
	}
	
	final RecognizePurchaseActivity activity;

	@Override
	protected void onResult(String... resultCodeStrs) {
		JSONArray items = null;
		try {
			JSONObject json=null;
			json = new JSONObject(resultCodeStrs[0]);
			
			// optJSONObject returns null when status is absent; status.optString then throws a
			// NullPointerException, which the catch logs.
			JSONObject status = json.optJSONObject("status");
			
			String respCode = status.optString("respCode");
			if(("0000").equals(respCode)) {
				items = json.optJSONArray("infarr");
				
				// 页卡下面的按钮名字
				LinkedHashMap<String, String> btnName = new LinkedHashMap<String, String>();
				if (items != null) {
					int n = items.length();
					for (int i = 0; i < n; i++) {
						JSONObject item = items.getJSONObject(i);
						btnName.put(item.optString("name"), item.optString("arrName"));
					}
					activity.scrollView.setItems(btnName);
				} 
				
				// optJSONObject sets fundsJson to null when infobj is absent, replacing any
				// earlier value.
				activity.fundsJson=json.optJSONObject("infobj");
				// The key popup uses the first item's arrName. Without any item,
				// the user is told that there is nothing to show.
				if (items != null && items.length() > 0) {
					activity.showFundList(items.getJSONObject(0).optString("arrName"));
				} else {
					DialogUtil.showMessageDialog(activity, "暂无信息。");
				}
			
        	} else if(("4003").equals(respCode)){
				activity.hideSoftKeyboard();
			} else {
				String respMsg = status.optString("respMsg");
                DialogUtil.showMessageDialog(activity, respMsg);
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

}
