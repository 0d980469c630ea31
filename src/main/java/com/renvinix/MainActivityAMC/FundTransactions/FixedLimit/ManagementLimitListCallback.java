/*
 * Turns the plan-list reply for ManagementFixedLimitTransformActivity into rows of its listView.
 * The reply is parsed into ManagementFixedLimitTransformList and handled by respCode. On 0000 each
 * infarr entry becomes a map bound through FundListAdapter; on 4003 the keyboard is hidden; on any
 * other code the list is cleared and respMsg is shown.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ManagementFixedLimitTransformList;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ManagementLimitListCallback extends BaseNetTask{

	final ManagementFixedLimitTransformActivity activity;
	
	ManagementLimitListCallback(ManagementFixedLimitTransformActivity parent, Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			ManagementFixedLimitTransformList listBean = JsonUtils.fromJson(results[0],
					ManagementFixedLimitTransformList.class);
			// A null bean or null status throws here, is only logged, and leaves the list
			// unchanged.
			String respCode = listBean.getStatus().getRespCode();
			if ("0000".equals(respCode)) {
				
				ArrayList infList = listBean.getInfarr();
				
				// If the code is 0000 but infarr is missing, the previous adapter stays in place.
				if (infList != null) {
					List<HashMap<String, Object>> mDatas = JsonUtils.convertList(
							infList, ManagementFixedLimitTransformList.class);
					// Keys and ids pair by position, so fundName1 fills mng_item_tv1 and btn_stop
					// goes to btn_stop. Both arrays must keep the same length and order.
					String[] keys = { "fundName1", "trustChannelName", "btn_modifi", "btn_stop" };
					int[] ids = { R.id.mng_item_tv1, R.id.mng_item_tv2, R.id.btn_modifi, R.id.btn_stop };
					FundListAdapter mAdapter = new FundListAdapter(activity, mDatas, R.layout.fixid_limit_mng_item, keys, ids, activity);
					mAdapter.setPageType("ManagementFixedLimitTransform");
					activity.listView.setAdapter(mAdapter);
					// The activity is passed to the adapter and also handles row clicks.
					activity.listView.setOnItemClickListener(activity);
				}
			}else if ("4003".equals(respCode)) {
					activity.hideSoftKeyboard();
			}else {
				activity.listView.setAdapter(null);
				DialogUtil.showMessageDialog(activity, listBean.getStatus().getRespMsg());
			}
			} catch (Throwable t) {
				JsonUtils.logException(t);
			}
	}
	
}
