/*
 * Same switch to sub type 3 as KlineTabThreeAltListener: the right button takes the background the
 * tab-1 listener gives the left, then updateSubCharts runs. No klineType guard applies.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

/** 切换到标签3 */
 class KlineTabThreeListener implements View.OnClickListener {
 	final KlineScreen screen;
	KlineTabThreeListener(KlineScreen s) {
		this.screen = s;
	}
	@Override
	public void onClick(View v) {
		//只有当前不在标签3的时候才进行切换
		if (this.screen.middleView.getSubType() != 3) {
			this.screen.rightButton.setBackgroundResource(2130837976);
			this.screen.leftButton
					.setBackgroundResource(2130837975);
			this.screen.middleView.setSubType(3);
			this.screen.updateSubCharts();
		}
	}
}
