/*
 * Links two wheels: when the first wheel moves to newValue, the second wheel's adapter gets row
 * data[newValue]. If that row has no more items than wheelView shows at once, the current item
 * moves to the row's last entry. For example, a 3-item row with 5 visible items selects index 2.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

class WheelLinkageListener implements OnWheelChangedListener {

	final FundTransRegisterActivity registerActivity;
	final String[][] data;
	final WheelAdapter adapter;
	final WheelView wheelView;
	
	WheelLinkageListener(
			FundTransRegisterActivity registerActivity,
			String[][] data, WheelAdapter adapter, WheelView hourWheel) {
		this.registerActivity = registerActivity;
		this.data = data;
		this.adapter = adapter;
		this.wheelView = hourWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue){
		String[] datas = data[newValue];
		adapter.setItems(datas);
		if (data[newValue].length <= wheelView.getVisibleItems()) {
			wheelView.setCurrentItem(data[newValue].length - 1);
		}
	}
}
