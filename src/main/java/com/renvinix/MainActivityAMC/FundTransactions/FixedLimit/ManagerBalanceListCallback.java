/*
 * Loads the balance-plan list for ManagerFinanceBalanceActivity. The reply is parsed into
 * ManagerFInanceBalanceBean and checked by ResponseHelper. On success its infobj is kept on the
 * activity as balanceBean, and each infarr entry becomes a striped row with edit, cancel and
 * delete buttons. A rejected reply clears the list.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.ManagerFInanceBalanceBean;
import com.renvinix.myView.adapter.StripedSimpleAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ManagerBalanceListCallback extends BaseNetTask {

	final ManagerFinanceBalanceActivity activity;

	ManagerBalanceListCallback(ManagerFinanceBalanceActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			ManagerFInanceBalanceBean listBean = JsonUtils.fromJson(results[0],
					ManagerFInanceBalanceBean.class);
			// A reply that fails to parse leaves both the list and balanceBean untouched.
			if (listBean != null) {
				boolean isSucess = ResponseHelper.checkBeanResponse(
						listBean.getStatus(), activity);
				if (isSucess) {
					ArrayList infList = listBean.getInfarr();
					// This is stored even when infarr is null, so balanceBean can be refreshed
					// while the rows stay as they were.
					activity.balanceBean = listBean.getInfobj();
					if(infList != null){
						List<Map<String, Object>> mDatas = JsonUtils.convertList(
								infList, ManagerFInanceBalanceBean.class);
						// Pairs by position: "btn_modifi" goes to the edit button and "btn_stop" to
						// cancel, and the two empty keys go to the delete button and tv2, which the binder
						// fills.
						String[] keys = {"bankName", "amount", "btn_modifi", "btn_stop", "","" };
						int[] ids = { R.id.tv1, R.id.tv3, R.id.manage_button_edit, R.id.manage_button_cancel, R.id.manage_button_delete, R.id.tv2 };
						StripedSimpleAdapter mAdapter = new StripedSimpleAdapter(activity, mDatas, R.layout.list_item_managecreditcard, keys, ids);
						// The binder gets the activity, tv2 and the three button ids in an order
						// that differs from the ids array above.
						mAdapter.setViewBinder(activity, R.id.tv2, R.id.manage_button_delete, R.id.manage_button_cancel, R.id.manage_button_edit);
						activity.listView.setAdapter(mAdapter);
						activity.listView.setOnItemClickListener(activity);
					}
				} else {
					// A rejected status empties the list instead of keeping the previous rows.
					activity.listView.setAdapter(null);
				}

			}
		} catch (Throwable t) {
			JsonUtils.logException(t);
		}
	}

}
