package com.renvinix.myView;

/**
 * FundListHorizontalScrollView 的条目选中回调
 */
public interface FundViewBinder {
	/**
	 * index is the tapped tab's position. value is the tab's map value when the tabs were set
	 * from a HashMap, else the tab text.
	 */
	void onTypeSelected(int index, String value);
}
