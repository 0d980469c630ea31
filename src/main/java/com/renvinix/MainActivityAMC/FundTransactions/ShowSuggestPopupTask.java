/*
 * On a 0000 reply, builds a centered popup from the pop_suggest layout, keeps it in the activity's
 * noticePopup field, and fills its message with infobj's suggestContent rendered as HTML, while
 * other replies show nothing.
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

class ShowSuggestPopupTask extends BaseNetTask {
	FundTransactionsLoginActivity activity;
	ShowSuggestPopupTask(FundTransactionsLoginActivity activity, Context context, String method, boolean cancelable, String... params) { super(context, method, cancelable, params); this.activity = activity; }
	@Override
	protected void onResult(String... params) {
		try {
			JSONObject resultJSON = new JSONObject(params[0]);
			// opt returns the raw value, so respCode must arrive as the JSON string 0000, because
			// a number would not equal it.
			if ("0000".equals(resultJSON.optJSONObject("status").opt("respCode"))) {
				JSONObject infobj = resultJSON.optJSONObject("infobj");
				this.activity.noticePopup = JsonUtils.createPopupWindow(this.activity, R.layout.pop_suggest, R.style.PopupAnimation);
				View layout = this.activity.noticePopup.getContentView();
				TextView messageText = (TextView)layout.findViewById(R.id.message_text);
				// The activity is the confirm button's click listener, so the activity handles its
				// clicks.
				layout.findViewById(R.id.confirm_buttton).setOnClickListener(this.activity);
				this.activity.noticePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
				messageText.setText(Html.fromHtml(infobj.optString("suggestContent")));
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
