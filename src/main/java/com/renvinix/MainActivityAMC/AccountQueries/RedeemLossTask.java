/*
 * Receives the redeem-loss response for LossQueriesActivity, parses it into a RedeemLoss object
 * and, on code 0000, hands it to showRedeemLoss. It is built with the same activity type as
 * LossQueriesTask and TotalLossQueriesTask. Code 4007 shows the server-busy dialog, while 3000 and
 * other codes show the server's respMsg.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RedeemLoss;
import com.renvinix.net.BaseNetTask;

class RedeemLossTask extends BaseNetTask {

	RedeemLossTask(LossQueriesActivity activity, Context context, String method,
			String... contents) {
		super(context, method, contents);
		this.activity = activity;
	}

	final LossQueriesActivity activity;

	@Override
	protected void onResult(String... result) {
		try {
			RedeemLoss redeemLoss = JsonUtils.fromJson(result[0],
					RedeemLoss.class);
			if (redeemLoss != null) {
				BaseBean bean = redeemLoss.getStatus();
				if (bean != null) {
					String respCode = bean.getRespCode();
					// If the parsed object, its status or respCode is null, the method returns
					// without showing anything.
					if (respCode != null) {
						if (respCode.equals("0000")) {
							activity.showRedeemLoss(redeemLoss);
						} else if (respCode
								.equals("3000")) {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											redeemLoss.getStatus().getRespMsg());
						} else if ("4007"
								.equals(respCode)) {
							DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SERVER_IS_BUSY));
						} else {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											redeemLoss.getStatus().getRespMsg());
						}
					}
				}
			}
		} catch (Throwable e) {
			// Parse and display failures are only logged, and no dialog appears.
			JsonUtils.logException(e);
		}
	}
}
