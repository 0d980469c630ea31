package com.renvinix.myView;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Selects the tapped tab: highlights it, resets the others, and tells the binder its index and
 * value (the item's map value when the tabs came from a map, else its text).
 */
class TabClickListener implements View.OnClickListener {
	final FundListHorizontalScrollView scrollView;
	final LinearLayout layout;
	final String[] arrays;

	TabClickListener(FundListHorizontalScrollView scrollView, LinearLayout layout, String[] arrays) {
		this.scrollView = scrollView;
		this.layout = layout;
		this.arrays = arrays;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		for (int i = 0; i < layout.getChildCount(); i++) {
			TextView tab = (TextView) layout.getChildAt(i);
			if (i == index) {
				tab.setBackgroundResource(2130837632);
				tab.setTextColor(Color.WHITE);
			} else {
				tab.setBackgroundColor(Color.TRANSPARENT);
				tab.setTextColor(Color.BLACK);
			}
		}
		scrollView.selectedText = arrays[index];
		scrollView.handler.sendMessage(scrollView.handler.obtainMessage(ItemHandler.SHOW_TAB, index, 0, layout));
		if (scrollView.listener != null) {
			String value = scrollView.items != null ? scrollView.items.get(arrays[index]) : arrays[index];
			scrollView.listener.onTypeSelected(index, value);
		}
	}
}
