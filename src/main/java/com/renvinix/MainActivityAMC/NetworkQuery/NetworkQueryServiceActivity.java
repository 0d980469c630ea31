/*
 * Shows the service list page by passing this activity and a fixed URL on the plain API base, with
 * model=light, to ServiceWebTask.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.os.Bundle;
import android.webkit.WebView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

/**服务项目
 * 
 */
public class NetworkQueryServiceActivity extends BaseActivity {
	WebView webView = null;
	/**
	 * Built once when the class loads, so a later change to ServerUrls.plainApiBaseUrl is not
	 * picked up here.
	 */
	private final static String serviceUrl = ServerUrls.plainApiBaseUrl
			+ "getService.hx?model=light";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(R.drawable.bt_back);
		setTitleText("服务项目");
		setLeftButtonText("返回");
		
		showLoading();
		
		webView = (WebView) findViewById(R.id.msgbox_messagebox_id);
		new ServiceWebTask(this, this, "POST", serviceUrl);
	}

}
