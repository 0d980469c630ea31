/*
 * Opens TransactionDividendDetailsActivity for a tapped dividend row. The whole list goes through
 * the QueryResultHolder singleton, and the tapped index goes as an intent extra.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.QueryResultHolder;
import com.renvinix.R;

class DividendItemClickListener implements AdapterView.OnItemClickListener {
	DividendItemClickListener(DividendHistoryActivity activity) {
		this.activity = activity;
	}

	final DividendHistoryActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				TransactionDividendDetailsActivity.class);
		// The list travels through the holder, not the intent; only the position and the category
		// flag "1" are put in the extras.
		QueryResultHolder.getInstance(activity).setDividendHistoryList(
				activity.dividendList);

		intent.putExtra("position", position);
		intent.putExtra("category", "1");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
