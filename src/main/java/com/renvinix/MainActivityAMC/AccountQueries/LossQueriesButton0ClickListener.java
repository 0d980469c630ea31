/*
 * Opens LossQueriesDetailsActivity for a tapped loss-query row. It hands the tapped adapter item
 * over through the QueryResultHolder singleton and tags the launch with buttonPosition "0".
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.QueryResultHolder;
import com.renvinix.R;

class LossQueriesButton0ClickListener implements AdapterView.OnItemClickListener {
	LossQueriesButton0ClickListener(LossQueriesActivity activity) {
		this.activity = activity;
	}

	final LossQueriesActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, LossQueriesDetailsActivity.class);
		QueryResultHolder.getInstance(activity).setBaseLossQueries(
				activity.adapter.getItem(position));
		// The extra is the string "0", not an int; unlike the button 1 and 2 listeners, this one
		// also applies a slide transition below.
		intent.putExtra("buttonPosition", "0");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
