/*
 * Hosts the news section as a bar of finance, media, service and about tabs above one container.
 * Each tap restyles every tab, empties the container and embeds the window of a child activity
 * started through the group's LocalActivityManager. The three news tabs use channel codes "01",
 * "02" and "00", both as an intent extra and as the activity id. The static ids in
 * AmcNewsContentActivity decide whether a tab shows a fresh list or restarts the recorded
 * activity. The back key clears those ids before finishing.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;

/**
 * 要闻主显示页面
 */
public class AmcNewsTemplateActivity extends ActivityGroup implements
		View.OnClickListener {

	private Button financeButton = null;

	private Button mediaButton = null;

	private Button serviceButton = null;

	private Button aboutButton = null;

	/**
	 * Holds one embedded child window at a time, since onClick empties it before adding.
	 */
	private LinearLayout contentContainer = null;

	/**
	 * Rebuilt on every tab tap, so extras set for an earlier tab do not carry into the next.
	 */
	private Intent intent = null;

	private String title;

	/**
	 * Set once in onCreate; styleTabs compares it with 320 to pick a smaller text size.
	 */
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amcnews_main);

		contentContainer = (LinearLayout) findViewById(R.id.container);
		financeButton = (Button) findViewById(R.id.financeButton);
		mediaButton = (Button) findViewById(R.id.mediaButton);
		serviceButton = (Button) findViewById(R.id.serviceButton);
		aboutButton = (Button) findViewById(R.id.aboutButton);

		financeButton.setOnClickListener(this);
		mediaButton.setOnClickListener(this);
		serviceButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// Must run after the buttons are found and screenWidth is set, since it styles all four.
		styleTabs();

		// The intent title picks the opening tab; with no title the finance tab opens, while a
		// title matching none of the four leaves every tab unselected and the container empty.
		title = getIntent().getStringExtra("titleName");
		if (title != null) {
			if (title.equals("财经要闻")) {
				onClick(financeButton);
			} else if (title.equals("媒体报道")) {
				onClick(mediaButton);
			} else if (title.equals("服务公告")) {
				onClick(serviceButton);
			} else if (title.equals("关于华夏")) {
				onClick(aboutButton);
			}
		} else {
			onClick(financeButton);
		}
	}

	@Override
	public void onClick(View v) {

		// This runs before the switch, so even an id that matches no tab leaves the container
		// empty.
		contentContainer.removeAllViews();

		// 去除按钮的选中状态
		styleTabs();

		intent = new Intent();

		switch (v.getId()) {

		case R.id.financeButton:

			financeButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.navi_button_selector));
			financeButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.finance_normal_ico),
					null, null);
			financeButton.setPadding(0, 3, 0, 0);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// The code goes out both as the extra the list reads and as the id under which the
			// child is started.
			intent.putExtra("chanelcode", "01");
			intent.putExtra("titleName", financeButton.getText());
			// With no recorded id, the channel list starts fresh under "01".
			if (AmcNewsContentActivity.activeIdChannel01 == null) {
				intent.setClass(this, AmcNewsContentActivity.class);
				contentContainer
						.addView(getLocalActivityManager().startActivity("01",
								intent).getDecorView());
			} else {
				String currentActivity = null;
				// If reading the current child's class throws, the exception is swallowed and
				// currentActivity stays null, so the list starts under "01" as if nothing were
				// recorded.
				try {
					currentActivity = getCurrentActivity().getClass()
							.getSimpleName();
				} catch (Exception e) {
				}
				if (currentActivity != null) {
					// When the group is showing the article page, the list is restarted under "01"
					// and the recorded id is dropped.
					if (currentActivity.equals("AmcNewsContentDetailActivity")) {
						intent.setClass(this, AmcNewsContentActivity.class);
						contentContainer.addView(getLocalActivityManager()
								.startActivity("01", intent).getDecorView());
						AmcNewsContentActivity.activeIdChannel01 = null;
					} else {
						// Otherwise the activity recorded under the stored id is started again
						// with its own class and the same id, so the tab returns to that screen.
						intent.setClass(
								this,
								getLocalActivityManager()
										.getActivity(
												AmcNewsContentActivity.activeIdChannel01)
										.getClass());
						contentContainer
								.addView(getLocalActivityManager()
										.startActivity(
												AmcNewsContentActivity.activeIdChannel01,
												intent).getDecorView());
					}
				} else {
					intent.setClass(this, AmcNewsContentActivity.class);
					contentContainer.addView(getLocalActivityManager()
							.startActivity("01", intent).getDecorView());
				}

			}
			break;

		case R.id.mediaButton:

			mediaButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.navi_button_selector));
			mediaButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources()
							.getDrawable(R.drawable.media_normal_ico), null,
					null);
			mediaButton.setPadding(0, 3, 0, 0);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			intent.putExtra("chanelcode", "02");
			intent.putExtra("titleName", mediaButton.getText());
			// Same flow as finance with code "02", except the article check matches the M detail
			// page, whose own back handling also rebuilds the list.
			if (AmcNewsContentActivity.activeIdChannel02 == null) {
				intent.setClass(this, AmcNewsContentActivity.class);
				contentContainer
						.addView(getLocalActivityManager().startActivity("02",
								intent).getDecorView());
			} else {
				String currentActivity = null;
				try {
					currentActivity = getCurrentActivity().getClass()
							.getSimpleName();
				} catch (Exception e) {
				}
				if (currentActivity != null) {
					if (currentActivity.equals("AmcNewsContentDetailMActivity")) {
						intent.setClass(this, AmcNewsContentActivity.class);
						contentContainer.addView(getLocalActivityManager()
								.startActivity("02", intent).getDecorView());
						AmcNewsContentActivity.activeIdChannel02 = null;
					} else {
						intent.setClass(
								this,
								getLocalActivityManager()
										.getActivity(
												AmcNewsContentActivity.activeIdChannel02)
										.getClass());
						contentContainer
								.addView(getLocalActivityManager()
										.startActivity(
												AmcNewsContentActivity.activeIdChannel02,
												intent).getDecorView());
					}
				} else {
					intent.setClass(this, AmcNewsContentActivity.class);
					contentContainer.addView(getLocalActivityManager()
							.startActivity("02", intent).getDecorView());
				}

			}
			break;

		case R.id.serviceButton:

			serviceButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.navi_button_selector));
			serviceButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(
							R.drawable.service_normal_ico), null, null);
			serviceButton.setPadding(0, 3, 0, 0);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			intent.putExtra("chanelcode", "00");
			intent.putExtra("titleName", serviceButton.getText());
			// Same flow again with code "00", checking for the S detail page.
			if (AmcNewsContentActivity.activeIdChannel00 == null) {
				intent.setClass(this, AmcNewsContentActivity.class);
				contentContainer
						.addView(getLocalActivityManager().startActivity("00",
								intent).getDecorView());
			} else {
				String currentActivity = null;
				try {
					currentActivity = getCurrentActivity().getClass()
							.getSimpleName();
				} catch (Exception e) {
				}
				if (currentActivity != null) {
					if (currentActivity.equals("AmcNewsContentDetailSActivity")) {
						intent.setClass(this, AmcNewsContentActivity.class);
						contentContainer.addView(getLocalActivityManager()
								.startActivity("00", intent).getDecorView());
						AmcNewsContentActivity.activeIdChannel00 = null;
					} else {
						intent.setClass(
								this,
								getLocalActivityManager()
										.getActivity(
												AmcNewsContentActivity.activeIdChannel00)
										.getClass());
						contentContainer
								.addView(getLocalActivityManager()
										.startActivity(
												AmcNewsContentActivity.activeIdChannel00,
												intent).getDecorView());
					}
				} else {
					intent.setClass(this, AmcNewsContentActivity.class);
					contentContainer.addView(getLocalActivityManager()
							.startActivity("00", intent).getDecorView());
				}
			}
			break;

		case R.id.aboutButton:

			aboutButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.navi_button_selector));
			aboutButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.about_normal_ico),
					null, null);
			aboutButton.setPadding(0, 3, 0, 0);

			// A fresh intent replaces the prepared one, so the about page gets no channel code or
			// title; it lives under the fixed id "about".
			intent = new Intent(this, AmcNewsAboutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			contentContainer.addView(getLocalActivityManager().startActivity(
					"about", intent).getDecorView());
			break;

		default:
			break;
		}

	}

	/**
	 * Puts every tab in its unselected look: the navi_bg_button_pressed background, its
	 * *_pressed_ico icon and 3-pixel top padding. onClick then gives only the chosen tab the
	 * selector background and its *_normal_ico icon. On a 320-pixel-wide screen text drops to 12,
	 * and nothing here sets a larger size back.
	 */
	private void styleTabs() {

		if (screenWidth == 320) {
			financeButton.setTextSize(12);
			mediaButton.setTextSize(12);
			serviceButton.setTextSize(12);
			aboutButton.setTextSize(12);
		}

		financeButton
				.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		mediaButton.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		serviceButton.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		aboutButton.setBackgroundResource(R.drawable.navi_bg_button_pressed);

		financeButton.setPadding(0, 3, 0, 0);
		mediaButton.setPadding(0, 3, 0, 0);
		serviceButton.setPadding(0, 3, 0, 0);
		aboutButton.setPadding(0, 3, 0, 0);

		financeButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.finance_pressed_ico),
				null, null);
		mediaButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.media_pressed_ico),
				null, null);
		serviceButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.service_pressed_ico),
				null, null);
		aboutButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.about_pressed_ico),
				null, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// With every id cleared, each channel tab starts its list fresh the next time this
			// section opens.
			AmcNewsContentActivity.activeIdChannel00 = null;
			AmcNewsContentActivity.activeIdChannel01 = null;
			AmcNewsContentActivity.activeIdChannel02 = null;
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
