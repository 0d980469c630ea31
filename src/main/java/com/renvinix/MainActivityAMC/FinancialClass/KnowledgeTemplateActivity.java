/*
 * Hosts two tabs whose pages run as embedded activities inside the route_container layout, started
 * through this group's local activity manager. initViews uses the title extra to pick the starting
 * tab and calls onClick. onClick resets both tab buttons to the plain look, highlights the chosen
 * one and swaps in its page. The first tab uses id "0" and the second id "1", unless
 * KnowledgeActivity.fundKnowledgeId or tradeGuideId holds a saved id; in that case the page last
 * shown under that id comes back. Those two static fields are shared and are cleared on back, so
 * the next visit starts at the list pages.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;

public class KnowledgeTemplateActivity extends ActivityGroup implements
		View.OnClickListener {

	/**
	 * Display width in pixels, set in onCreate before initViews runs so that applyTabStyles can
	 * read it.
	 */
	private int screenWidth;
	private Button charTab, knowledgeTab;

	private LinearLayout contentLayout = null;

	private void initViews() {
		contentLayout = (LinearLayout) this.findViewById(R.id.route_container);
		knowledgeTab = (Button) this.findViewById(R.id.step21startonging3);
		charTab = (Button) this.findViewById(R.id.step21startonged3);

		knowledgeTab.setOnClickListener(this);
		charTab.setOnClickListener(this);

		applyTabStyles();

		// A title of "基金知识" opens the first tab and any other title opens the second; a missing
		// title also falls back to the first tab.
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			if (title.equals("基金知识")) {
				onClick(knowledgeTab);
			} else {
				onClick(charTab);
			}
		} else {
			onClick(knowledgeTab);
		}
	}

	/**
	 * Puts both tabs back into the unselected look; onClick calls it first so that only the tapped
	 * tab ends up highlighted. Text shrinks to 12 only at a width of exactly 320 pixels, and every
	 * other width keeps the layout's size.
	 */
	private void applyTabStyles() {
		// Size 320
		if (screenWidth == 320) {
			knowledgeTab.setTextSize(12);
			charTab.setTextSize(12);
		}

		// Padding
		knowledgeTab.setPadding(0, 3, 0, 0);
		charTab.setPadding(0, 3, 0, 0);

		// Background
		knowledgeTab.setBackgroundResource(R.drawable.footbar_selector);
		charTab.setBackgroundResource(R.drawable.footbar_selector);

		// Image
		knowledgeTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.menu_jjzs), null, null);
		charTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.menu_gbsk), null, null);
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The container holds one page at a time, so the previous page's decor view is dropped
		// before the new one is added.
		contentLayout.removeAllViews();
		switch (v.getId()) {

		case R.id.step21startonging3:// 基金知识
			applyTabStyles();
			// Background
			knowledgeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.footbar_selector_now));
			//image
			knowledgeTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.menu_jjzs_selected), null, null);
			// Padding
			knowledgeTab.setPadding(0, 3, 0, 0);
			
			intent.putExtra("title", knowledgeTab.getText());
			intent.putExtra("tab", "0");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// With no saved id, the list page is shown under the fixed id "0".
			if (KnowledgeActivity.fundKnowledgeId == null) {
				intent.setClass(this, KnowledgeActivity.class);
				contentLayout.addView(getLocalActivityManager()
						.startActivity("0", intent).getDecorView());
			} else {
				String currentActivity = null;
				// getCurrentActivity can be null, and the call then throws; the catch leaves
				// currentActivity null, which falls through to the list and clears the saved id.
				try {
					currentActivity = getCurrentActivity().getClass()
							.getSimpleName();
				} catch (Exception ex) {
				}
				if (currentActivity != null) {

					// Tapping the tab while its detail page is showing returns to the list and
					// forgets the saved id.
					if (currentActivity.equals("KnowledgeDetailActivity")) {
						intent.setClass(this, KnowledgeActivity.class);
						contentLayout.addView(getLocalActivityManager()
								.startActivity("0", intent).getDecorView());
						KnowledgeActivity.fundKnowledgeId = null;

					} else {

						// The saved id is reused only while the local activity manager still holds
						// an activity under it. That activity's class is started again under the
						// same id, so the user gets back the page they left.
						if (getLocalActivityManager().getActivity(
								KnowledgeActivity.fundKnowledgeId) == null) {
							intent.setClass(this, KnowledgeActivity.class);
							contentLayout.addView(getLocalActivityManager()
									.startActivity("0", intent).getDecorView());
							KnowledgeActivity.fundKnowledgeId = null;
						} else {
							intent.setClass(this, getLocalActivityManager()
									.getActivity(
											KnowledgeActivity.fundKnowledgeId)
									.getClass());
							contentLayout.addView(getLocalActivityManager()
									.startActivity(
											KnowledgeActivity.fundKnowledgeId,
											intent).getDecorView());
						}
					}
				} else {
					intent.setClass(this, KnowledgeActivity.class);
					contentLayout.addView(getLocalActivityManager()
							.startActivity("0", intent).getDecorView());
					KnowledgeActivity.fundKnowledgeId = null;

				}
			}
			this.overridePendingTransition(R.anim.step4_animation_forward,
					R.anim.step4_animation_forward_);
			break;
		case R.id.step21startonged3:
			applyTabStyles();
			charTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.footbar_selector_now));
			charTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.menu_gbsk_selected), null, null);
			//padding
			charTab.setPadding(0, 3, 0, 0);
			
			intent.putExtra("title", charTab.getText());
			intent.putExtra("tab", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Same steps as the first tab, using id "1" and tradeGuideId, except that a saved id
			// always starts KnowledgeDetailCharActivity without asking the manager whether the id
			// is live.
			if (KnowledgeActivity.tradeGuideId == null) {
				intent.setClass(this, KnowledgeActivity.class);
				contentLayout.addView(getLocalActivityManager()
						.startActivity("1", intent).getDecorView());
			} else {
				String currentActivity = null;
				try {
					currentActivity = getCurrentActivity().getClass()
							.getSimpleName();
				} catch (Exception ex) {
				}
				if (currentActivity != null) {
					if (currentActivity.equals("KnowledgeDetailCharActivity")) {

						intent.setClass(this, KnowledgeActivity.class);
						contentLayout.addView(getLocalActivityManager()
								.startActivity("1", intent).getDecorView());
						KnowledgeActivity.tradeGuideId = null;
					} else {

						intent.setClass(this, KnowledgeDetailCharActivity.class);
						contentLayout.addView(getLocalActivityManager()
								.startActivity(KnowledgeActivity.tradeGuideId,
										intent).getDecorView());

					}
				} else {
					intent.setClass(this, KnowledgeActivity.class);
					contentLayout.addView(getLocalActivityManager()
							.startActivity("1", intent).getDecorView());
					KnowledgeActivity.tradeGuideId = null;

				}
			}
			this.overridePendingTransition(R.anim.step4_animation_forward,
					R.anim.step4_animation_forward_);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.knowledge_template);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts, and auto-repeats go to the superclass. Clearing both
		// saved ids makes the next visit start at the list pages.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			System.out.println("33333333333333333333333++++");
			KnowledgeActivity.fundKnowledgeId = null;
			KnowledgeActivity.tradeGuideId = null;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
