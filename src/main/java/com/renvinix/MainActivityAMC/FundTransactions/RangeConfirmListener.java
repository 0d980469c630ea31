/*
 * Shared by the picker popup's buttons. The confirmSelect button writes the two wheels' values as
 * "start-end", for example "9-17", into the last clicked button. Every button, confirm or not,
 * then dismisses pickerPopup.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.view.View;

import com.renvinix.R;
import com.renvinix.myView.WheelView;

class RangeConfirmListener implements View.OnClickListener {

	final FundTransRegisterActivity registerActivity;
	final WheelView startWheel;
	final WheelView endWheel;
	RangeConfirmListener(FundTransRegisterActivity registerActivity,
			WheelView startWheel, WheelView endWheel) {
		this.registerActivity = registerActivity;
		this.startWheel = startWheel;
		this.endWheel = endWheel;
	}
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.confirmSelect){
			registerActivity.lastClickedButton.setText(startWheel.getCurrentValue() + "-" + endWheel.getCurrentValue());
		}
		
		registerActivity.pickerPopup.dismiss();
	}

}
