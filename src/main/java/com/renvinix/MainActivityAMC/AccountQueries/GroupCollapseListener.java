/*
 * Keeps every group of ListActivity's expandable list open: any collapse at once re-expands all
 * groups named in salesAdapter.groupKeys.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	GroupCollapseListener(ListActivity activity) {
		this.activity = activity;
	}

	final ListActivity activity;

	@Override
	public void onGroupCollapse(int groupPosition) {
		activity.expandAllGroups(activity.salesAdapter.groupKeys);
	}
}
