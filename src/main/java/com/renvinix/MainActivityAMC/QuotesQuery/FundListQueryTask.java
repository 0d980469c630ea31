/*
 * Network task that parses the first result string as a QuotesQuery. On code "0000" it groups the
 * fund list by initial through the activity's dataLoader and passes the map to showFunds. Any
 * other code shows the server's message under a fixed title. A null response, status or code
 * returns silently, and any exception is logged.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.Context;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.QuotesQuery;
import com.renvinix.net.BaseNetTask;

import java.util.List;
import java.util.Map;

class FundListQueryTask extends BaseNetTask {

	final FundListActivity activity;

	FundListQueryTask(FundListActivity activity, Context context,
			String method, String... maps) {
		super(context, method, maps);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... result) {
		QuotesQuery qquery = null;
		try {
			qquery = JsonUtils.fromJson(result[0], QuotesQuery.class);
			if (qquery == null) {
				return;
			}

			BaseBean status = qquery.getStatus();
			if (status == null) {
				return;
			}

			String code = status.getRespCode();
			if (code == null) {
				return;
			}

			Map<String, List<QuotesQuery>> funds;
			if ("0000".equals(code)) {
				List<QuotesQuery> fundList = qquery.getFunds();
				funds = activity.dataLoader.groupQuotesByInitial(activity,
						fundList);
				activity.showFunds(funds);
			} else if ("3000".equals(code)) {

				// Code 3000 and unknown codes are handled the same way.
				DialogUtil.showTitledMessage((Context) activity,
						activity.getString(2131231064),
						qquery.getStatus().getRespMsg());
			} else {
				DialogUtil.showTitledMessage((Context) activity,
						activity.getString(2131231064),
						qquery.getStatus().getRespMsg());
			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}

}
