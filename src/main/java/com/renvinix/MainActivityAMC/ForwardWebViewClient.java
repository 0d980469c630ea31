package com.renvinix.MainActivityAMC;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renvinix.dialog.AppUtils;
import com.renvinix.dialog.JsonUtils;

import java.net.URL;

class ForwardWebViewClient extends WebViewClient {

	final TengxunLoadUrlTask host;

	ForwardWebViewClient(final TengxunLoadUrlTask task) {
		this.host = task;
	}

	public boolean shouldOverrideUrlLoading(WebView view,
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
					result = AppUtils.readStream(new URL((String) result)
							.openStream());
					if (result != null)
						result = ((String) result).trim();
					view.goBack();
					Toast.makeText(
							this.host.activity,
							"0".equals(result) ? "恭喜您,转发成功!" : "转发失败,请稍候再试!",
							0).show();

					Intent intent = new Intent(this.host.activity,
							BlogActivity.class);
					intent.putExtra("from", "tengxun");
					intent.putExtra("title", this.host.activity.title);
					intent.putExtra("subTitle", this.host.activity.subTitle);
					this.host.activity.startActivity(intent);
					this.host.activity.finish();
				}
			} catch (Exception e) {
				JsonUtils.logException(e);
			}
		}

		return true;
	}
}
