/*
 * Highlights a clicked view in ChangesShareholdingsActivity's table. It resets every row to
 * alternating grey and white, with even indexes grey, then gives the clicked view the query-button
 * selector background.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.view.View;

import com.renvinix.R;

/*
 * 恢复表格行的交替背景，并设置被点击视图的背景
 */
class ToggleRowBackgroundListener implements View.OnClickListener {
	ToggleRowBackgroundListener(ChangesShareholdingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.tableLayout.getChildCount(); i++) {
			if (i % 2 == 0) {
				activity.tableLayout.getChildAt(i).setBackgroundResource(
						R.drawable.grey);
			} else {
				activity.tableLayout.getChildAt(i).setBackgroundResource(
						R.drawable.whiteb);
			}
			// This runs inside the loop, so it is reapplied after each row reset. With an empty
			// table the loop never runs, and the clicked view keeps its old background.
			v.setBackgroundResource(R.drawable.query_button_bg_selector);
		}
	}

	final ChangesShareholdingsActivity activity;
}
