package com.renvinix.MainActivityAMC;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

class ForwardWebViewClient extends WebViewClient {

	final TengxunLoadUrlTask host;

	ForwardWebViewClient(final TengxunLoadUrlTask task) {
		this.host = task;
	}

	public boolean shouldOverrideUrlLoading(final WebView view,
			String url) {
		Object result;
		System.out.println("should:" + url);
		if (!url.startsWith("app"))
			view.loadUrl(url);
		else {
			try {
				if (url.startsWith("app://request")) {
					result = url.substring(5
							+ url.indexOf("href="));
					// The forward is requested off the main thread; its reply comes back on it.
					new BaseNetTask(this.host.activity, "GET", (String) result) {
						@Override
						protected void onResult(String... replies) {
							// Only a trimmed reply of exactly "0" counts as success; any other
							// reply still goes back, opens BlogActivity and finishes the host.
							String reply = replies[0].trim();
							view.goBack();
							Toast.makeText(
									host.activity,
									"0".equals(reply) ? "恭喜您,转发成功!" : "转发失败,请稍候再试!",
									0).show();

							Intent intent = new Intent(host.activity,
									BlogActivity.class);
							intent.putExtra("from", "tengxun");
							intent.putExtra("title", host.activity.title);
							intent.putExtra("subTitle", host.activity.subTitle);
							host.activity.startActivity(intent);
							host.activity.finish();
						}
					};
				}
			} catch (Exception e) {
				JsonUtils.logException(e);
			}
		}

		return true;
	}
}
