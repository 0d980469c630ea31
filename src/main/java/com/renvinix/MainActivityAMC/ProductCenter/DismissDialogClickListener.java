/*
 * On click, dismisses the details activity's year picker popup, doing nothing while that field is
 * null.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener{
	final ProductCenterDetailsActivity activity;
	DismissDialogClickListener(ProductCenterDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.yearPickerPopup != null){
			activity.yearPickerPopup.dismiss();
		}
		
	}
}
