/*
 * Keeps the panel's selectedPosition in step with the list's selection. When the selection is
 * cleared, the last stored position is left unchanged.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	final StockListPanel panel;

	ItemSelectionListener(StockListPanel panel) {
		this.panel = panel;
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
		;

	}

	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long arg3) {
		this.panel.selectedPosition = position;
	}
}
