/*
 * Collapse handler that re-expands every group as soon as one collapses, so the grouped fund list
 * stays fully open.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final FundListActivity activity;

	GroupCollapseListener(FundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		activity.expandAllGroups(activity.groupAdapter.groupKeys);
	}

}
