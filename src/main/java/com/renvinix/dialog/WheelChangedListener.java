/*
 * Applies each change reported by a wheel by setting the stored wheel's current item to the new
 * index.
 */
package com.renvinix.dialog;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;

final class WheelChangedListener implements OnWheelChangedListener{
	final WheelView wheel;
	
	WheelChangedListener(WheelView wheel){
		this.wheel = wheel;
	}

	@Override
    public void onChanged(WheelView v, int oldValue, int newValue)
	{
		wheel.setCurrentItem(newValue);
	}

}
