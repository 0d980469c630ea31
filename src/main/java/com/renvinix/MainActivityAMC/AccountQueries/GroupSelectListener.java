/*
 * Scrolls the expandable group list to the group whose key matches the tapped entry of the index
 * adapter.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.View;
import android.widget.AdapterView;

class GroupSelectListener implements AdapterView.OnItemClickListener {
	GroupSelectListener(ListActivity activity) {
		this.activity = activity;
	}

	final ListActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String selectLetter = activity.fundAdapter.getItem(position).toString();
		int selectIndex = ListActivity.findGroupIndex(
				activity.salesAdapter.groupKeys, selectLetter);

		// findGroupIndex returns -1 when no group has that letter, and the list then stays where
		// it is.
		if (selectIndex != -1) {
			activity.groupList.setSelectedGroup(selectIndex);
		}
	}
}
