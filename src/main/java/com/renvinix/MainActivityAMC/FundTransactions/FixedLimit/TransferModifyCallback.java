/*
 * Handles the reply to a plan-change request from ChangeTransferApplyActivity. A missing reply or
 * status calls showDataError. Otherwise respCode 0000 converts infobj to JSON, adds
 * changeTermination 0 and the activity's planId, and opens the local confirmation page. Code 4003
 * only hides the keyboard, and any other code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ChangeTransferModify;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class TransferModifyCallback extends BaseNetTask {

	final ChangeTransferApplyActivity activity;

	TransferModifyCallback(ChangeTransferApplyActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			ChangeTransferModify change = JsonUtils.fromJson(results[0], ChangeTransferModify.class);
			if (change != null)
			{
				BaseBean status = change.getStatus();
				if (status == null) {
					activity.showDataError();
				} else {
					String respCode = status.getRespCode();
					if ("0000".equals(respCode)) {
						// changeTermination is always 0, and planId comes from the activity rather
						// than from the reply.
						JSONObject json = JsonUtil.beanToJson(change.getInfobj(), ChangeTransferModify.class);
						json.put("changeTermination", "0");
						json.put("planId", activity.planId);
						activity.openWebPageWithText(activity.getString(R.string.planChangeConfirm),json.toString(),
								"file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_confirmations.html",
								activity.getString(R.string.js_name9));
					} else if ("4003".equals(respCode)){
						activity.hideSoftKeyboard();
					}else {
						DialogUtil.showMessageDialog(activity, change.getStatus().getRespMsg());
					}
				}
			} else {
				activity.showDataError();
			}
		} catch (Throwable t) {
			// Exceptions from parsing, JSON building or opening the page are only logged, so the
			// screen stays as it was.
			JsonUtils.logException(t);
		}
	}

}
