package com.renvinix.myView.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * A row's button: hands the row's data, with the button's label as btn_name, and position to the
 * adapter's callback.
 */
class FundQueryState implements View.OnClickListener {
	final FundListAdapter adapter;
	final Map<String, Object> row;
	final int position;

	FundQueryState(FundListAdapter adapter, Map<String, Object> row, int position) {
		this.adapter = adapter;
		this.row = row;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		row.put("btn_name", ((TextView) v).getText().toString());
		adapter.transactionInfo.onResponse(row, position);
	}
}
