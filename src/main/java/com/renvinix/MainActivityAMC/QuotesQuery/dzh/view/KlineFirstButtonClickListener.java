/*
 * Handles taps on the K-line screen's left button: unless klineType is 7, 8 or 17, or sub-type 1
 * is already active, it swaps the two button backgrounds, selects sub-type 1 on middleView and
 * redraws the sub-charts.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

class KlineFirstButtonClickListener implements View.OnClickListener {
	final KlineScreen screen;

	KlineFirstButtonClickListener(KlineScreen klinescreen) {
		screen = klinescreen;
	}

	@Override
	public void onClick(View view) {
		if (screen.klineType != 7 && screen.klineType != 8
				&& screen.klineType != 17 && screen.middleView.getSubType() != 1) {
			screen.leftButton.setBackgroundResource(2130837976);
			screen.rightButton.setBackgroundResource(2130837975);
			screen.middleView.setSubType(1);
			screen.updateSubCharts();
		}
	}
}
