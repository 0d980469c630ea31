/*
 * Tab host that runs child activities through the local activity manager and shows one of them at
 * a time in a single container, switched by a stock tab and a fund tab. Leaving a WindowActivity
 * for the fund tab saves its class and screen title, and the next stock tap restores that screen.
 * Orientation changes toggle fullscreen and let the minute and K-line screens relayout. Back is
 * routed to the shown screen or closes the group. The created instance is kept in a static field.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.KlineScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.MinuteScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;

public class QuotesQueryActivityGroup extends ActivityGroup implements
		View.OnClickListener {

	/**
	 * Set in onCreate and cleared only by clearInstance; it is null before the group is created.
	 */
	private static QuotesQueryActivityGroup intance = null;
	public static final String MY_FUND_TAG = "myfund";
	public static final String FUND_TAG = "fun";

	LinearLayout tabContainer;
	Button stockButton = null;
	Button fundButton = null;
	/**
	 * Both saved fields are set and cleared together; a non-null class makes the next stock tap
	 * restore that screen under savedActivityId.
	 */
	private Class<?> savedActivityClass = null;
	private String savedActivityId = null;

	public static QuotesQueryActivityGroup getInstance() {
		return intance;
	}

	/**
	 * Padding is set after the background because setting a background can replace a view's
	 * padding.
	 */
	private void updateStockButton(Boolean _activate) {
		stockButton
				.setBackgroundResource(_activate ? 2130838111 : 0);
		stockButton.setPadding(0, 5, 0, 0);
		stockButton
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						_activate ? 2130838108
								: 2130838107, 0, 0);
	}

	public static void clearInstance() {
		QuotesQueryActivityGroup.intance = null;
	}

	private void updateFundButton(Boolean _activate) {
		fundButton.setBackgroundResource(_activate ? 2130838111 : 0);
		fundButton.setPadding(0, 5, 0, 0);
		fundButton
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						_activate ? 2130837657
								: 2130837656, 0, 0);
	}

	/**
	 * Must run after setContentView. It starts the watchlist screen under id STOCK_MINE_LIST
	 * without changing either tab's look.
	 */
	private void initViews() {
		stockButton = (Button) findViewById(R.id.tab_stock);
		stockButton.setOnClickListener(this);
		fundButton = (Button) findViewById(R.id.tab_fund);
		fundButton.setOnClickListener(this);

		tabContainer = (LinearLayout) findViewById(R.id.LinearLayout_quotes_query_group_content);

		tabContainer.removeAllViews();
		Intent intent = new Intent();
		intent.setClass(this, StockMineListScreen.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		tabContainer.addView(getLocalActivityManager().startActivity(
				"STOCK_MINE_LIST", intent).getDecorView());
	}

	@Override
	public void onClick(View v) {
		// Each tap clears the container first, so only the newly started child's window is shown.
		tabContainer.removeAllViews();
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tab_stock:
			if (savedActivityClass != null) {
				updateStockButton(true);
				updateFundButton(false);

				intent.setClass(this, savedActivityClass).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP);

				tabContainer.addView(getLocalActivityManager().startActivity(
						savedActivityId, intent).getDecorView());

				// The saved screen is restored only once; the next stock tap starts the watchlist
				// screen again.
				savedActivityClass = null;
				savedActivityId = null;
			} else {
				updateStockButton(true);
				updateFundButton(false);
				intent.setClass(this, StockMineListScreen.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);

				tabContainer.addView(getLocalActivityManager().startActivity(
						"STOCK_MINE_LIST", intent).getDecorView());
			}
			break;
		case R.id.tab_fund:
			// Both branches show the fund list under FUND_TAG; only a WindowActivity has its class
			// and title saved for returning to the stock tab.
			if (getCurrentActivity() instanceof WindowActivity) {
				savedActivityClass = getCurrentActivity().getClass();
				savedActivityId = ((WindowActivity) getCurrentActivity())
						.getScreenTitle();

				updateStockButton(false);
				updateFundButton(true);

				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setClass(this, FundListActivity.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);

				tabContainer.addView(getLocalActivityManager().startActivity(
						FUND_TAG, intent).getDecorView());
			} else {
				updateStockButton(false);
				updateFundButton(true);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setClass(this, FundListActivity.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);

				tabContainer.addView(getLocalActivityManager().startActivity(
						FUND_TAG, intent).getDecorView());
			}
			break;

		}
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		LinearLayout tabBtns = (LinearLayout) findViewById(R.id.tabs_rootlayout);
		// The tab bar is made visible first, so every case ends with it shown except the two chart
		// screens in landscape.
		tabBtns.setVisibility(View.VISIBLE);
		String currentActivityID = getLocalActivityManager().getCurrentId();
		// Landscape sets fullscreen and no-limits layout, hides the tab bar for the minute or
		// K-line screen and calls that screen's landscape method. Portrait clears both flags and
		// calls the screens' portrait methods.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params);
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			if (currentActivityID.equals("MINUTE_SCREEN")) {
				tabBtns.setVisibility(View.GONE);
				((MinuteScreen) this.getCurrentActivity())
						.showTitleForPage();
			} else if (currentActivityID.equals("KLINE_SCREEN")) {
				tabBtns.setVisibility(View.GONE);
				((KlineScreen) this.getCurrentActivity()).openKlineScreen();
			}
		} else {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			if (currentActivityID.equals("MINUTE_SCREEN")) {
				((MinuteScreen) this.getCurrentActivity())
						.reopenMinuteScreen();
			} else if (currentActivityID.equals("KLINE_SCREEN")) {
				((KlineScreen) this.getCurrentActivity()).openKlineScreenMapped();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		// Published before the children exist, so a child started by initViews can already reach
		// the group through getInstance.
		QuotesQueryActivityGroup.intance = this;

		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903243);
		initViews();
	}

	/** The menu is the shown screen's (the K-line's indicators and ex-rights modes). */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		return getCurrentActivity() != null && getCurrentActivity().onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With no current child, false leaves the item unhandled.
		return getCurrentActivity() != null && getCurrentActivity().onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back on a WindowActivity resets that screen through its initViews. On any other screen
		// the group clears StockMineListScreen state and finishes, except under MY_FUND_TAG, where
		// the fund list is shown again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.getCurrentActivity() instanceof WindowActivity) {
				((WindowActivity) this.getCurrentActivity()).initViews();
			} else {
				if (!getLocalActivityManager().getCurrentId().equals(
						MY_FUND_TAG)) {
					StockMineListScreen.clearAllState();
					finish();
				} else {
					tabContainer.removeAllViews();
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.setClass(this, FundListActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP);

					tabContainer.addView(getLocalActivityManager()
							.startActivity(FUND_TAG, intent).getDecorView());
				}
			}
		}
		// Every key is consumed but Menu, which opens the shown screen's menu.
		return keyCode != KeyEvent.KEYCODE_MENU;
	}

}
