/*
 * Runs the account-list request for AccountTransferActivity and turns its JSON reply into the
 * screen's list. The parsed reply is stored on the activity, and an adapter over the reply's
 * infarr entries is set on the activity's listView. The activity later reads the same stored bean
 * to open the refund page for a tapped row.
 */
package com.renvinix.MainActivityAMC.FundTransactions.AccountManager;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountTransferBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;

class AccountListTask extends BaseNetTask {

	final AccountTransferActivity activity;

	AccountListTask(AccountTransferActivity activity, Context _activity,
			String method, String... params) {
		super(_activity, method, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... params) {
		try {
			// The reply is kept on the activity, not locally, because openRefund there indexes
			// transferBean.getInfarr() by list position.
			activity.transferBean = JsonUtils.fromJson(params[0],
					AccountTransferBean.class);
			if (activity.transferBean == null
					|| activity.transferBean.getStatus() == null)
				return;
			String code = activity.transferBean.getStatus().getRespCode();
			if ("0000".equals(code)) {
				// Adapter keys and view ids pair by index, so balance fills txt_account_balance.
				String[] from = new String[] { "trustChannelName",
						"bankAccountNo1", "balance", "btnName" };
				int[] to = new int[] { R.id.txt_refund_bank_name,
						R.id.txt_refund_bank_no, R.id.txt_account_balance,
						R.id.item_btn_info };
				ArrayList infarr = activity.transferBean.getInfarr();
				if (infarr != null) {
					List transferBeans = JsonUtils.convertList(infarr,
							AccountTransferBean.class);
					FundListAdapter accountTransferAdapter = new FundListAdapter(
							activity, transferBeans,
							R.layout.account_refund_item, from, to, activity);
					accountTransferAdapter.setPageType("refund");
					activity.listView.setAdapter(accountTransferAdapter);
				}
			} else if ("4003".equals(code)) {
				activity.hideSoftKeyboard();
				return;
			} else {
				DialogUtil.showMessageDialog(activity, activity.transferBean
						.getStatus().getRespMsg());
			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}

	}

}
