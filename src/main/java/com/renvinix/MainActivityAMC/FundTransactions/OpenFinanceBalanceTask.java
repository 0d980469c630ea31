/*
 * When ResponseHelper.checkJsonResponse accepts the reply, it marks fixed-limit item 7 and opens
 * NewFinanceBalanceActivity. The title comes from the arrayResId string array at position, and the
 * list's own title is passed as leftText.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFinanceBalanceActivity;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

class OpenFinanceBalanceTask extends BaseNetTask {

	final FundTransactionsListActivity listActivity;
	final int position;
	OpenFinanceBalanceTask(FundTransactionsListActivity listActivity,
			Context context, String method, String[] urls, int position) {
		super(context, method, urls);
		this.listActivity = listActivity;
		this.position = position;
	}

	@Override
	protected void onResult(String... results) {
		if(ResponseHelper.checkJsonResponse(results[0], listActivity)){
			listActivity.openFixedLimitItem(7);
			Intent intent = new Intent(listActivity, NewFinanceBalanceActivity.class);
			// position must be within the string array named by arrayResId, or this lookup throws
			// before the activity starts.
			intent.putExtra("title", listActivity.getResources().getStringArray(listActivity.arrayResId)[position]);
			intent.putExtra("leftText", listActivity.getTitleText());
			listActivity.startActivity(intent);
			listActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}

	}

}
