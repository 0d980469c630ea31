/*
 * Wheel listener that copies each new value into the detail screen's yearWheel, so that wheel
 * follows whichever wheel this listener is attached to.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;

class WheelChangeListener implements OnWheelChangedListener {

	final FundListDetailsActivity activity;

	WheelChangeListener(FundListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.yearWheel.setCurrentItem(newValue);
	}

}
