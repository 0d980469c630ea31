/*
 * Shows the fixed-plan list for ManagerFixedLimitActivity. The reply is parsed into
 * ManagerFixedLimitBean, and a missing bean or status calls showDataError. Otherwise respCode 0000
 * builds striped rows of fund name, fund code, channel and three buttons, 4003 only hides the
 * keyboard, and any other code clears the list and shows respMsg. The method has no try/catch, so
 * exceptions from parsing or binding are not caught here.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ManagerFixedLimitBean;
import com.renvinix.myView.adapter.StripedSimpleAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.List;
import java.util.Map;

class ManagerFixedLimitListCallback extends BaseNetTask {

	final ManagerFixedLimitActivity activity;

	ManagerFixedLimitListCallback(ManagerFixedLimitActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		ManagerFixedLimitBean listBean = JsonUtils.fromJson(results[0],
				ManagerFixedLimitBean.class);

		// Both null checks come first because every later branch reads getStatus().
		if (listBean == null || listBean.getStatus() == null) {
			activity.showDataError();
		} else {
			String respCode = listBean.getStatus().getRespCode();
			if ("0000".equals(respCode)) {
				List<Map<String, Object>> mDatas = JsonUtils.convertList(
						listBean.getInfarr(), ManagerFixedLimitBean.class);
				// Pairs by position: "btn_modifi" goes to the edit button and "btn_stop" to cancel,
				// and the empty key goes to the delete button.
				String[] keys = {"fundName1", "fundCode1",
						"trustChannelName", "btn_modifi", "btn_stop", "" };
				int[] ids = { R.id.tv1, R.id.tv2, R.id.tv3,R.id.manage_button_edit
								, R.id.manage_button_cancel, R.id.manage_button_delete };
				StripedSimpleAdapter mAdapter = new StripedSimpleAdapter(
						activity, mDatas, R.layout.list_item_managecreditcard,
						keys, ids);
				// Here the binder takes the button ids in edit, cancel, delete order, the same
				// order as the ids array.
				mAdapter.setViewBinder(activity, R.id.manage_button_edit, R.id.manage_button_cancel,
						R.id.manage_button_delete);
				activity.listView.setAdapter(mAdapter);
				activity.listView.setOnItemClickListener(activity);
			} else if ("4003".equals(respCode)) {
				activity.hideSoftKeyboard();
			}  else {
				// The list is cleared before the dialog so old rows are not left behind the error.
				activity.listView.setAdapter(null);
				DialogUtil.showMessageDialog(activity,
						listBean.getStatus().getRespMsg());
			}

		}
	}
}
