/*
 * Hosts a single embedded screen, chosen by the launching intent. When the intent's "className"
 * extra equals FUND_TRADING_LOGIN, the container is cleared and the fund-trading login activity is
 * started through the local activity manager under the id "A". Its window's decor view is then
 * added to the container. Any other value, or no value, leaves the container as the layout defines
 * it.
 */
package com.renvinix.MainActivityAMC;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsLoginActivity;

/**
 * 登陆的activityGroup
 * 
 */
public class BaseGroup extends ActivityGroup {

	public static final String FUND_TRADING_LOGIN = "fund_trading_login";// 跳转到登陆界面的标示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_group);

		LinearLayout container = (LinearLayout) findViewById(R.id.linearlayout);
		String className = getIntent().getStringExtra("className");
		Intent intent = new Intent();
		// 判断此时应该启动哪个页面
		if (!TextUtils.isEmpty(className)
				&& FUND_TRADING_LOGIN.equals(className)) {
			container.removeAllViews();

			// 启动不同的Activity,并装入容器
			intent.setClass(this, FundTransactionsLoginActivity.class);
			Window subActivity = getLocalActivityManager().startActivity("A",
					intent);
			container.addView(subActivity.getDecorView());
		}

	}

}
