/*
 * Fills the list of RemoveSingleActivity from a reply of entries. On "0000" each infarr entry
 * becomes a map via JsonUtils.convertList and is bound into layout_remove_single_item rows by a
 * StripedSimpleAdapter, with the activity acting as view binder for the row button. "4003" hides
 * the keyboard. Any other code clears the list adapter and shows respMsg, and any exception is
 * only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RemoveSiginBean;
import com.renvinix.myView.adapter.StripedSimpleAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RemoveSingleTask extends BaseNetTask {
	RemoveSingleTask(RemoveSingleActivity activity, Context ctx, String method, String... resultCodeStrs) {
		super(ctx, method, resultCodeStrs);
		this.activity = activity;
	}
	
	final RemoveSingleActivity activity;

	@Override
	protected void onResult(String... resultCodeStrs) {
		try {
			RemoveSiginBean bean = JsonUtils.fromJson(resultCodeStrs[0], RemoveSiginBean.class);
			if(null!=bean){
				String respCode = bean.getStatus().getRespCode();
				if(("0000").equals(respCode)) {
					ArrayList listJson = bean.getInfarr();
	
					// A null infarr on "0000" leaves the current adapter and its rows in place.
					if(null!=listJson){
						List<Map<String, Object>> list = JsonUtils.convertList(listJson, RemoveSiginBean.class);
						// from and to pair by index: fundName1, fundCode1, businessTypeName and
						// btnName fill the four text views, and the empty key pairs with
						// remove_single_btn, whose binding comes from setViewBinder.
						String[] from = {"fundName1","fundCode1","businessTypeName","btnName",""};
						int[] to = {R.id.remove_single_fun_name,R.id.remove_single_fund_code,R.id.remove_single_business_name,R.id.remove_single_btn_name,R.id.remove_single_btn};
						 
						 StripedSimpleAdapter adapter = new StripedSimpleAdapter(activity, list, 
								 R.layout.layout_remove_single_item, from,to);
						 adapter.setViewBinder(activity,R.id.remove_single_btn,R.id.remove_single_btn_name);
						 
						 activity.listView.setAdapter(adapter);
					} 
	        	}
				else if(("4003").equals(respCode)){
					activity.hideSoftKeyboard();
				}
				else {
					// The adapter is cleared before the dialog, so rows from an earlier load
					// disappear on an error reply.
					activity.listView.setAdapter(null);
					DialogUtil.showMessageDialog(activity,bean.getStatus().getRespMsg());
				}
			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}

}
