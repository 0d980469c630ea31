/*
 * Handles the cancel-order query. On code 0000 it opens a web view confirmation page and passes it
 * the returned infobj, the back-button text, a fixed title and a hint read from a second response.
 * Code 2000 shows the server's message, 4003 shows the timeout dialog, and any other code does
 * nothing.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelTradeCallback extends BaseNetTask {
	final String leftText;
	final Context screen;

	CancelTradeCallback(Context context, String method, String[] query, Context screen, String leftText) {
		super(context, method, query);
		this.screen = screen;
		this.leftText = leftText;
	}

	@Override
	protected void onResult(String... responses) {
		try {
			// getJSONObject and getString throw when status or respCode is missing, which lands in
			// the catch and shows the generic failure prompt.
			JSONObject root = new JSONObject(responses[0]);
			JSONObject status = root.getJSONObject("status");
			String respCode = status.getString("respCode");
			if ("0000".equals(respCode)) {
				JSONObject cancelJson = root.getJSONObject("infobj");
				Intent intent = new Intent(screen, MagusWebViewActivity.class);
				intent.putExtra("path", "file:///android_asset/fundTransacions/html/transations/cancellation_trade_confirmations.html");
				intent.putExtra("json", cancelJson.toString());
				intent.putExtra("leftText", leftText);
				intent.putExtra("title", "撤单确认");
				// This branch reads responses[1], so for a successful cancel the task must deliver
				// a second response.
				JSONObject root2 = ResponseHelper.optSubObject(responses[1], "infobj");
				intent.putExtra("warmHint", root2.optString("suggestContent"));
				screen.startActivity(intent);
				((Activity) screen).overridePendingTransition(R.anim.activity_open, R.anim.activity_remain);
			} else if ("2000".equals(respCode)) {
				String respMsg = status.optString("respMsg");
				DialogUtil.showMessageDialog(screen, respMsg);
			} else if ("4003".equals(respCode)) {
				ResponseHelper.showTimeoutDialog(screen);
			}
		} catch (JSONException e) {
			DialogUtil.showTitledMessage(screen, "提示", "获取数据失败");
		}
	}
}
