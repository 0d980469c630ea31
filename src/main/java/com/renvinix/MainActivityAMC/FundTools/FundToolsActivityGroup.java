/*
 * Hosts three calculator tabs (purchase, redemption and investment) in one screen. A tab click
 * first repaints the three buttons so only the chosen one looks selected. It then restarts
 * FundToolsActivity inside the content container with that tab's title and asset page. The
 * purchase page is loaded at start-up, and size changes of the resize layout are forwarded as
 * messages to resizeHandler.
 */
package com.renvinix.MainActivityAMC.FundTools;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.ResizeLayout;

public class FundToolsActivityGroup extends ActivityGroup implements
		View.OnClickListener {
	/**
	 * Receives the resize messages posted by LayoutResizeListener, and is built with this group as
	 * its owner.
	 */
	public DayTradingTask resizeHandler = new DayTradingTask(this);
	/**
	 * LayoutResizeListener posts messages with what = 1 and arg1 set to 1 or 2, which are the
	 * values of these constants.
	 */
	public static final int MSG_RESTORE = 1;
	public static final int MSG_SHRINK = 1;
	public static final int MSG_EXPAND = 2;
	Button purchaseButton = null;
	Button redemptionButton = null;
	Button investmentButton = null;
	LinearLayout headerLayout;
	LinearLayout contentContainer;
	/**
	 * Reused for every tab switch: openCalculatorPage overwrites its target class and both extras
	 * each time, so only the latest title and url reach the embedded activity.
	 */
	Intent launchIntent = null;

	private void initViews() {
		purchaseButton = (Button) findViewById(R.id.purchaseButton);
		purchaseButton.setOnClickListener(this);

		redemptionButton = (Button) findViewById(R.id.redemptionButton);
		redemptionButton.setOnClickListener(this);

		investmentButton = (Button) findViewById(R.id.investmentButton);
		investmentButton.setOnClickListener(this);

		contentContainer = (LinearLayout) findViewById(R.id.contentContainer);
		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		// The intent has to exist before the first openCalculatorPage call, because that method
		// fills it in rather than creating one.
		launchIntent = new Intent();
		openCalculatorPage(getString(R.string.purchase_calculator),
				"purchaseCalculator.html");

		((ResizeLayout) findViewById(R.id.main_resize_layout))
				.setOnResizeListener(new LayoutResizeListener(this));
	}

	/**
	 * When selected, the tab gets the tab background and the pressed icon; when not, resource 0
	 * clears the background and the normal icon is used. The 4 px top padding is applied in both
	 * states.
	 */
	private void setPurchaseTabState(Boolean isSelected) {
		purchaseButton.setBackgroundResource(isSelected ? R.drawable.tab_bg
				: 0);
		purchaseButton.setPadding(0, 4, 0, 0);
		purchaseButton
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						isSelected ? R.drawable.purchase_calculator_down_icon
								: R.drawable.purchase_calculator,
						0, 0);
	}

	private void openCalculatorPage(String title, String filePath) {
		// The previous embedded window is removed first, so only one calculator page is ever
		// attached to the container.
		contentContainer.removeAllViews();

		launchIntent.setClass(this, FundToolsActivity.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		launchIntent.putExtra("title", title);
		launchIntent.putExtra("url", filePath);

		// Every tab uses the same id "A", so the local activity manager works on one slot.
		// FLAG_ACTIVITY_CLEAR_TOP makes it destroy the running FundToolsActivity and start a new
		// one that reads the new extras.
		Window subActivity = getLocalActivityManager().startActivity("A",
				launchIntent);
		// Adding the started activity's decor view is what makes its page visible inside this
		// group's layout.
		contentContainer.addView(subActivity.getDecorView());
	}

	private void setRedemptionTabState(Boolean isSelected) {
		redemptionButton.setBackgroundResource(isSelected ? R.drawable.tab_bg
				: 0);
		redemptionButton.setPadding(0, 4, 0, 0);
		redemptionButton
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						isSelected ? R.drawable.redemption_calculator_down_icon
								: R.drawable.redemption_calculator_icon, 0, 0);
	}

	private void setInvestmentTabState(Boolean isSelected) {
		investmentButton.setBackgroundResource(isSelected ? R.drawable.tab_bg
				: 0);
		investmentButton.setPadding(0, 4, 0, 0);
		investmentButton
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						isSelected ? R.drawable.investment_calculator_down_icon
								: R.drawable.investment_calculator_icon, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Each case selects one tab and deselects the other two before loading its page; clicks
		// from any other view id do nothing.
		switch (v.getId()) {
		case R.id.purchaseButton:
			setPurchaseTabState(true);
			setRedemptionTabState(false);
			setInvestmentTabState(false);
			openCalculatorPage(getString(R.string.purchase_calculator),
					"purchaseCalculator.html");
			break;
		case R.id.redemptionButton:
			setPurchaseTabState(false);
			setRedemptionTabState(true);
			setInvestmentTabState(false);
			openCalculatorPage(getString(R.string.redemption_calculator),
					"redemptionCalculator.html");
			break;
		case R.id.investmentButton:
			setPurchaseTabState(false);
			setRedemptionTabState(false);
			setInvestmentTabState(true);
			openCalculatorPage(getString(R.string.investment_calculator),
					"investmentCalculator.html");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to run before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fundtools_layout);
		initViews();
	}
}
