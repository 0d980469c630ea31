/*
 * Same behavior as ShowSuggestPopupTask: a 0000 reply yields a centered pop_suggest popup stored
 * in the activity's noticePopup, with suggestContent rendered as HTML, and other codes show
 * nothing.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONObject;

class ShowSuggestPopupTaskB extends BaseNetTask {
	FundTransactionsLoginActivity activity;
	ShowSuggestPopupTaskB(FundTransactionsLoginActivity paramFundTransactionsLoginActivity, Context paramContext, String paramString, boolean paramBoolean, String... paramArrayOfString) { super(paramContext, paramString, paramBoolean, paramArrayOfString); this.activity = paramFundTransactionsLoginActivity; }
	@Override
	protected void onResult(String... params) {
		try{
			JSONObject resultJSON = new JSONObject(params[0]);
			if ("0000".equals(resultJSON.optJSONObject("status").opt("respCode"))) {
				JSONObject infobj = resultJSON.optJSONObject("infobj");
				// Assigning noticePopup replaces any popup stored there earlier, leaving the
				// activity a reference only to this one.
				this.activity.noticePopup = JsonUtils.createPopupWindow(this.activity, R.layout.pop_suggest, R.style.PopupAnimation);
				View layout = this.activity.noticePopup.getContentView();
				TextView messageText = (TextView)layout.findViewById(R.id.message_text);
				layout.findViewById(R.id.confirm_buttton).setOnClickListener(this.activity);
				this.activity.noticePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
				// Html.fromHtml turns the markup in suggestContent into styled text, and a missing
				// key yields an empty message because optString returns an empty string.
				messageText.setText(Html.fromHtml(infobj.optString("suggestContent")));
			}
		}catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
