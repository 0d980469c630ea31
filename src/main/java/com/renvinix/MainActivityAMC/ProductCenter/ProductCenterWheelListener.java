/*
 * On any wheel change, sets the details activity's year wheel to the new index, ignoring the old
 * value and which wheel fired.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;

class ProductCenterWheelListener implements OnWheelChangedListener{
	final ProductCenterDetailsActivity activity;
	ProductCenterWheelListener(ProductCenterDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.yearWheel.setCurrentItem(newValue);
	}
}
