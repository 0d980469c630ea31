/*
 * Index-list click handler: the tapped item's text is looked up among the grouped list's keys, and
 * the matching group is selected in groupList. An initial with no group, reported as -1, leaves
 * the list unmoved.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.view.View;
import android.widget.AdapterView;

import com.renvinix.myView.adapter.FundNameAdapter;

class FundItemClickListener implements AdapterView.OnItemClickListener {

	final FundListActivity activity;
	final FundNameAdapter adapter;

	FundItemClickListener(FundListActivity activity,
			FundNameAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String selectedInitial = adapter.getItem(position).toString();
		int groupPosition = FundListActivity.findInitialIndex(
				activity.groupAdapter.groupKeys, selectedInitial);

		if (groupPosition == -1) {
			return;
		}

		activity.groupList.setSelectedGroup(groupPosition);
	}

}
