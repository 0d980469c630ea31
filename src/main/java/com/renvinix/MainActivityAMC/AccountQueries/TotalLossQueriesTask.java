/*
 * Receives the total-loss response for LossQueriesActivity, parses it into a TotalLossQueries
 * object and, on code 0000, passes it to showTotalLoss. Code 4007 shows the server-busy dialog,
 * and 3000 or any other code shows the server's respMsg. Unlike CurrentBalanceTask,
 * LossQueriesTask and RedeemLossTask, thrown failures are not silent: they end in the system-error
 * activity dialog.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.TotalLossQueries;
import com.renvinix.net.BaseNetTask;

class TotalLossQueriesTask extends BaseNetTask {

	TotalLossQueriesTask(LossQueriesActivity activity, Context context,
			String method, String... contents) {
		super(context, method, contents);
		this.activity = activity;
	}

	final LossQueriesActivity activity;

	@Override
	protected void onResult(String... result) {
		try {
			TotalLossQueries totalLossQueries = JsonUtils.fromJson(result[0],
					TotalLossQueries.class);
			if (totalLossQueries != null) {
				BaseBean bean = totalLossQueries.getStatus();
				if (bean != null) {
					String respCode = bean.getRespCode();
					// A null parse result, status or respCode shows nothing; only thrown failures
					// reach the error dialog.
					if (respCode != null) {
						if (respCode
								.equals("0000")) {
							activity.showTotalLoss(totalLossQueries);
						} else if (respCode
								.equals("3000")) {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											totalLossQueries.getStatus()
													.getRespMsg());
						} else if ("4007"
								.equals(respCode)) {
							DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SERVER_IS_BUSY));
						} else {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											totalLossQueries.getStatus()
													.getRespMsg());
						}
					}
				}
			}
		}catch (NullPointerException e) {
			// A NullPointerException anywhere in the try block, including in showTotalLoss, shows
			// the system error dialog. Other throwables are logged and show the same dialog.
			DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SYSTEM_ERROR));
		} catch (Throwable e) {
			// Unlike the NullPointerException branch above, this branch logs before the dialog.
			// That branch must stay first, because Java rejects a subclass catch placed after a
			// Throwable catch.
			JsonUtils.logException(e);
			DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SYSTEM_ERROR));
		}
	}

}
