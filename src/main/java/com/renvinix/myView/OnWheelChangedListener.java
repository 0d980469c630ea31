package com.renvinix.myView;

/**
 * 滚轮选中项改变的监听器
 */
public interface OnWheelChangedListener {
	/**
	 * Called after the wheel's current item changed from oldValue to newValue (both indexes).
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
