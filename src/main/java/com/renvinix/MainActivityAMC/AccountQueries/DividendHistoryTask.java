/*
 * Receives the dividend-history response, parses it into a DividendHistory and feeds
 * DividendHistoryActivity. On code 0000 it stores the dividend list and total page count, then
 * calls checkDateRange. Code 3000 empties the page labels and the list before showing the server
 * message, 4007 shows the server-busy dialog, and any other code shows the server message.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DividendHistory;
import com.renvinix.net.BaseNetTask;

class DividendHistoryTask extends BaseNetTask {

	DividendHistoryTask(DividendHistoryActivity activity, Context context,
			String method, String... contents) {
		super(context, method, contents);
		this.activity = activity;
	}

	final DividendHistoryActivity activity;

	@Override
	protected void onResult(String... result) {
		try {
			DividendHistory dividendHistory = JsonUtils.fromJson(result[0],
					DividendHistory.class);

			if (dividendHistory != null) {
				BaseBean bean = dividendHistory.getStatus();
				if (bean != null) {
					String respCode = bean.getRespCode();
					if (respCode != null) {
						if ("0000"
								.equals(respCode)) {
							activity.dividendList = dividendHistory.getDists();
							// maxPage comes from paging.totalpages and is set before
							// checkDateRange runs; a null paging object throws into the catch
							// below.
							activity.maxPage = dividendHistory.getPaging()
									.getTotalpages();
							activity.checkDateRange();
						} else if ("3000"
								.equals(respCode)) {

							activity.pageNumberView.setText("第0页");
							activity.totalPageView.setText("共0页");

							// A null adapter removes rows left from an earlier response, so old
							// dividends do not stay on screen next to the zeroed page labels.
							activity.listView.setAdapter(null);

							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											dividendHistory.getStatus()
													.getRespMsg());
						} else if ("4007"
								.equals(respCode)) {
							DialogUtil.showActivityDialog(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SERVER_IS_BUSY));
						} else {
							DialogUtil
									.showTitledMessage(
											activity,
											activity.getString(R.string.dialog_title_prompt),
											dividendHistory.getStatus()
													.getRespMsg());
						}
					}
				}
			}
		} catch (Exception e) {
			// Only Exception is caught, so Errors still propagate; caught failures are logged and
			// shown as the server-busy message.
			JsonUtils.logException(e);
			DialogUtil.showTitledMessage(activity, activity.getString(R.string.dialog_title_prompt), activity.getString(R.string.SERVER_IS_BUSY));
		}
	}

}
