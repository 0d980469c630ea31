/*
 * Opens LossQueriesDetailsActivity for a tapped loss-query row, passing the tapped adapter item
 * through QueryResultHolder and the launch tag buttonPosition "2".
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.QueryResultHolder;

class LossQueriesButton2ClickListener implements AdapterView.OnItemClickListener {
	LossQueriesButton2ClickListener(LossQueriesActivity activity) {
		this.activity = activity;
	}

	final LossQueriesActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, LossQueriesDetailsActivity.class);
		QueryResultHolder.getInstance(activity).setBaseLossQueries(
				activity.adapter.getItem(position));
		// The position is sent as the string "2"; no overridePendingTransition call follows, so
		// the default activity animation is used.
		intent.putExtra("buttonPosition", "2");
		activity.startActivity(intent);
	}
}
