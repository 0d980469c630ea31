/*
 * Receives the loss-query response, parses it into a LossQueries object and, on code 0000, passes
 * the whole object to LossQueriesActivity.showLossQueries. Code 4007 shows the server-busy dialog,
 * while 3000 and any other code show the server's own respMsg in a titled message.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.LossQueries;
import com.renvinix.net.BaseNetTask;

class LossQueriesTask extends BaseNetTask {

	LossQueriesTask(LossQueriesActivity activity, Context context, String method,
			String... contents) {
		super(context, method, contents);
		this.activity = activity;
	}

	final LossQueriesActivity activity;

	@Override
	protected void onResult(String... result) {
		try {
			LossQueries lossQueries = JsonUtils.fromJson(result[0],
					LossQueries.class);
			if (lossQueries != null) {
				BaseBean bean = lossQueries.getStatus();
				if (bean != null) {
					String respCode = bean.getRespCode();
					// A null parse result, status or respCode falls through every check, and
					// nothing is shown.
					if (respCode != null) {
						if (respCode
								.equals("0000")) {
							activity.showLossQueries(lossQueries);
						} else if (respCode
								.equals("3000")) {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											lossQueries.getStatus().getRespMsg());
						} else if ("4007"
								.equals(respCode)) {
							DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SERVER_IS_BUSY));
						} else {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											lossQueries.getStatus().getRespMsg());
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any throwable, including one from showLossQueries, is logged without a dialog.
			JsonUtils.logException(e);
		}
	}
}
