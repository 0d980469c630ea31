/*
 * Builds the balance-finance confirmation data once ResponseHelper accepts the reply's JSON. The
 * activity's requestParams map and the reply's infobj are merged into one object, and the visible
 * trade name, fund name and channel name are added. The result goes as text to one of two bundled
 * HTML pages.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class ConfirmTradeTask extends BaseNetTask {
	final NewFinanceBalanceActivity activity;

	ConfirmTradeTask(NewFinanceBalanceActivity activity, Context context,
			String method, String... requestParams) {
		super(context, method, requestParams);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... result) {
		try {
			if(ResponseHelper.checkJsonResponse(result[0],activity)){
				JSONObject infobj =ResponseHelper.optSubObject(result[0], "infobj");
				JSONObject conformInfo = JsonUtil.mergeJson(
						JsonUtil.mapToJson(activity.requestParams),
						infobj);
				// The display labels are read from the views when the reply arrives, so they show
				// whatever the user has picked by then.
				conformInfo.put("tradeName", activity.dateButton.getText()
						.toString());
				conformInfo.put("fundName", ((TextView) activity
						.findViewById(R.id.fundName)).getText());
				conformInfo.put("trustChannelName", ((TextView) activity
						.findViewById(R.id.channel_spinner)).getText());

				// When isModifying is true, the change-confirmation page and title are used;
				// otherwise the new-application page opens with the title 新增.
				if(!activity.isModifying()){
					activity.openWebPageWithText(
							activity.getString(R.string.balanceFinancial_apply_title),
							conformInfo.toString(),
							"file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_confirmations.html",
							"新增");
				}else{
					activity.openWebPageWithText(
							"变更确认",
							conformInfo.toString(),
							"file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_update_manage_confirmations.html",
							"变更申请");
				}
			}
			} catch (Exception e) {
				JsonUtils.logException(e);
		}
	}
}
