/*
 * Connects the web page to the activity: JavaScript alerts become native dialogs and a progress
 * dialog covers loading. Once loading reaches 100, the intent's json extra is stored in
 * activity.params and pushed into the page through fundTrading, followed by funTips when a
 * warmHint extra is present.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MagusWebChromeClient extends WebChromeClient
{
	MagusWebViewActivity activity;
	MagusWebChromeClient(MagusWebViewActivity activity) { this.activity = activity; }
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	{
		DialogUtil.showMessageDialog(activity, message);
		// cancel releases the page's blocked alert call, and returning true tells the WebView the
		// alert was handled, so its own dialog is not shown.
		result.cancel();
		return true;
	}
	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		if (progress == 100)
		{
			activity.requestWorkDay();
			JSONObject params = new JSONObject();
			String str = activity.getIntent().getStringExtra("json");
			JsonUtils.log("client--->webView：\n" + str);
			try
			{
				if (!TextUtils.isEmpty(str))
				{
					params = new JSONObject(str);
					activity.params = params;
					// A params of {"a":1} produces javascript: fundTrading({"a":1}), since the
					// object's toString is a JSON literal.
					String urlTemp = "javascript: fundTrading(" + params + ")";
					if (TextUtils.isEmpty(activity.settings)) {
						activity.webView.clearView();
					}
					activity.webView.loadUrl(urlTemp);
				}
				String titleTemp = activity.getIntent().getStringExtra("warmHint");
				if (!TextUtils.isEmpty(titleTemp))
				{
					// With a json extra this adds tips to the same object held in activity.params,
					// and without one, funTips receives only tips.
					params.put("tips", titleTemp);
					String urlTemp = "javascript: funTips(" + params + ")";
					activity.webView.clearView();
					activity.webView.loadUrl(urlTemp);
				}
			}
			catch (JSONException e)
			{
				JsonUtils.logException(e);
			}
			if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
				activity.progressDialog.dismiss();
			}
		} else if (activity.progressDialog == null) {
			activity.progressDialog = ProgressDialog.show(activity, "提示", "数据正在加载中,请稍后...");
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setContentView(R.layout.progressdialog);
			activity.progressDialog.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_circle));
			activity.progressDialog.show();
		}
	}
}
