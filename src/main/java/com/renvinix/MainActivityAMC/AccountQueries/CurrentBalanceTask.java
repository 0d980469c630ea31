/*
 * Receives the current-balance response from the network task base class and parses it into a
 * CurrentBalance. On code 0000 it gives CurrentBalanceActivity the statistics list, the as-of date
 * and the balance list, then asks it to display them. Other response codes end in a dialog, and a
 * null object, status or code shows nothing.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CurrentBalance;
import com.renvinix.net.BaseNetTask;

class CurrentBalanceTask extends BaseNetTask {
	CurrentBalanceTask(CurrentBalanceActivity activity, Context context, String method,
			String... contents) {
		super(context, method, contents);
		this.activity = activity;
	}

	final CurrentBalanceActivity activity;

	@Override
	protected void onResult(String... result) {
		try {
			CurrentBalance currentBalance = JsonUtils.fromJson(result[0],
					CurrentBalance.class);
			if (currentBalance != null) {
				BaseBean bean = currentBalance.getStatus();
				if (bean != null) {
					String respCode = bean.getRespCode();
					if (respCode != null) {
						if (respCode.equals("0000")) {
							// All three fields are assigned before showBalanceList is called; a
							// null statistics object throws here and lands in the catch below.
							activity.statisticsList = currentBalance
									.getStatistics().getList();
							activity.asOfDate = currentBalance.getStatistics()
									.getAddupto();
							activity.balanceList = currentBalance.getBalances();
							activity.showBalanceList();
						} else if (respCode
								.equals("3000")) {
							// Code 3000 and any unlisted code both show the server's respMsg; only
							// 4007 swaps in the local server-busy text.
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											bean.getRespMsg());
						} else if (respCode
								.equals("4007")) {
							DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SERVER_IS_BUSY));
						} else {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											bean.getRespMsg());
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any failure, including a parse error, is only logged and the user sees no dialog.
			JsonUtils.logException(e);
		}
	}
}
