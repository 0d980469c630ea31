/*
 * Hosts a two-tab screen whose content area holds one embedded child activity at a time, started
 * through this ActivityGroup's local activity manager. initViews picks the starting tab from the
 * "title" extra and runs onClick as if that button were tapped. onClick resets both buttons to
 * their normal look, highlights the chosen one, clears the content area and adds the decor view of
 * the matching child under the window id "mulu", "help" or a remembered comic id. The static
 * CartoonActivity.selectedComicId is shared with other screens: when it is set, the catalog tab
 * returns to that child instead of the list, and paths that show the list again reset it to null.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;

public class CartoonTemplateActivity extends ActivityGroup implements
		android.view.View.OnClickListener {

	private Button catalogButton;
	private Button helpButton;

	private LinearLayout contentLayout;

	/**
	 * Holds the intent built by the most recent onClick; onKeyDown reuses it when swapping the
	 * list back in.
	 */
	private Intent intent;

	/**
	 * Width in pixels, read once in initViews; only an exact value of 320 changes the styling.
	 */
	private int screenWidth;
	
	private String title;

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.lc_content_layout);

		catalogButton = (Button) findViewById(R.id.btn_amc_cartoon_catalog);
		helpButton = (Button) findViewById(R.id.btn_amc_cartoon_help);

		catalogButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;

		// Both tabs start in the normal state before any tab is chosen.
		updateButtonStyles();
		
		// A title of "目录" opens the catalog tab, "帮助" opens the help tab, and a missing title
		// opens the catalog tab; any other value triggers no click, so the content area stays
		// empty.
		title = getIntent().getStringExtra("title");
		if (title != null) {
			if (title.equals("目录")) {
				onClick(catalogButton);
			}else if(title.equals("帮助")) {
				onClick(helpButton);
			}
		}else {
			onClick(catalogButton);
		}

	}

	/**
	 * Puts both buttons in the unselected state: shared selector background, 3 px top padding and
	 * the normal icons. Text drops to size 12 only when the screen is exactly 320 pixels wide.
	 */
	private void updateButtonStyles() {
		if (screenWidth == 320) {
			catalogButton.setTextSize(12);
			helpButton.setTextSize(12);
		}

		catalogButton.setPadding(0, 3, 0, 0);
		helpButton.setPadding(0, 3, 0, 0);
		catalogButton.setBackgroundResource(R.color.selector_apptab_bg);
		helpButton.setBackgroundResource(R.color.selector_apptab_bg);
		catalogButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.catalog_tab_normal), null, null);
		helpButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.help_tab_normal), null, null);
	}

	@Override
	public void onClick(View v) {
		// Clearing first keeps exactly one child view in the content area; the restyle that
		// follows removes the previous tab's highlight.
		contentLayout.removeAllViews();
		updateButtonStyles();
		intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_amc_cartoon_catalog:
			catalogButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.apptab_bg));
			catalogButton.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(R.drawable.catalog_tab_down),
					null, null);
			catalogButton.setPadding(0, 3, 0, 0);

			// Clear-top plus single-top lets the local activity manager bring back an existing
			// child under the same id instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// With no remembered comic, the list child is shown under the id "mulu".
			if (CartoonActivity.selectedComicId == null) {
				intent.setClass(this, CartoonActivity.class);
				intent.putExtra("title", catalogButton.getText());
				contentLayout
						.addView(getLocalActivityManager()
								.startActivity("mulu", intent).getDecorView());
			} else {
				// getCurrentActivity can fail or have no child; the exception is swallowed and a
				// null name falls through to the list branch below.
				String currentActivityName = null;
				try {
					currentActivityName = getCurrentActivity().getClass().getSimpleName();
				} catch (Exception e) {
				}
				if (currentActivityName != null) {
					// Coming from the detail child, the catalog tab shows the list again and
					// forgets the comic.
					if (currentActivityName
							.equals("CartoonDetailActivity")) {
						intent.setClass(this, CartoonActivity.class);
						intent.putExtra("title", catalogButton.getText());
						contentLayout
								.addView(getLocalActivityManager()
										.startActivity("mulu", intent)
										.getDecorView());
						CartoonActivity.selectedComicId = null;
					} else {
						// Otherwise the child registered under selectedComicId is started again
						// with its own class, so the tab reopens the screen the user left.
						Activity activity = getLocalActivityManager()
								.getActivity(CartoonActivity.selectedComicId);
						intent.setClass(this, activity.getClass());
						intent.putExtra("title", catalogButton.getText());
						contentLayout.addView(getLocalActivityManager()
								.startActivity(CartoonActivity.selectedComicId,
										intent).getDecorView());
					}
				}else {
					contentLayout.removeAllViews();
					intent.setClass(this, CartoonActivity.class);
					intent.putExtra("title", catalogButton.getText());
					contentLayout
							.addView(getLocalActivityManager()
									.startActivity("mulu", intent).getDecorView());
					CartoonActivity.selectedComicId = null;
				}

			}
			// Both tabs use the same slide animation pair.
			overridePendingTransition(R.anim.main_fragment_slide_out_right,
					R.anim.main_fragment_slide_in_left);
			break;

		case R.id.btn_amc_cartoon_help:
			helpButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.apptab_bg));
			helpButton.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(R.drawable.help_tab_down),
					null, null);
			helpButton.setPadding(0, 3, 0, 0);

			intent = new Intent(CartoonTemplateActivity.this,
					CartoonHelpActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			contentLayout.addView(getLocalActivityManager()
					.startActivity("help", intent).getDecorView());
			overridePendingTransition(R.anim.main_fragment_slide_out_right,
					R.anim.main_fragment_slide_in_left);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartoon_template);
		initViews();
	}

	/**
	 * Back from the detail child swaps the list in and consumes the key. Back from any other named
	 * child clears the comic and closes this group. If no child name can be read, the key goes to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			String currentActivityName = null;
			try {
				currentActivityName = getCurrentActivity().getClass().getSimpleName();
			} catch (Exception e) {
			}
			if (currentActivityName != null) {
				if (currentActivityName.equals("CartoonDetailActivity")) {
					contentLayout.removeAllViews();
					// setClass replaces whatever class the last click set, and the clear-top and
					// single-top flags carry over from either tab's intent.
					intent.setClass(this, CartoonActivity.class);
					intent.putExtra("title", catalogButton.getText());
					contentLayout
							.addView(getLocalActivityManager()
									.startActivity("mulu", intent).getDecorView());

					CartoonActivity.selectedComicId = null;

					return true;
				} else {
					CartoonActivity.selectedComicId = null;
					finish();

					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
