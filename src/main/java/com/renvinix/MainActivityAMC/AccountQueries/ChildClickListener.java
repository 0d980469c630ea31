/*
 * Handles a tap on a child row in ListActivity's expandable list: it reads the tapped item, writes
 * its code and name through the activity's shared preferences editor, and closes the activity. The
 * isFundName flag chooses between the fund-name map and the sales-organization map.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.View;
import android.widget.ExpandableListView;

import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.domain.FundName;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	ChildClickListener(ListActivity activity) {
		this.activity = activity;
	}

	final ListActivity activity;

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		String fundCode;
		String fundName;

		String agentCode;
		String agencyName;

		// The group position is turned into a map key through salesAdapter.groupKeys, and the
		// child position then indexes that key's list.
		if (activity.isFundName) {
			FundName fundname = activity.fundNames
					.get(activity.salesAdapter.groupKeys.get(groupPosition))
					.get(childPosition);
			fundCode = fundname.getFundcode();
			fundName = fundname.getFundname();
			activity.prefsEditor.putString("fundcode", fundCode);
			activity.prefsEditor.putString("name", fundName);
			// commit() writes synchronously, so both values are stored before finish() runs below.
			activity.prefsEditor.commit();
		} else {
			AccountQueriesSalesOrganizations salesOrganization = activity.salesOrganizations
					.get(activity.salesAdapter.groupKeys.get(groupPosition)).get(
							childPosition);
			agentCode = salesOrganization.getAgencycode();
			agencyName = salesOrganization.getAgencyname();
			activity.prefsEditor.putString("agentcode", agentCode);
			activity.prefsEditor.putString("agencyname", agencyName);
			activity.prefsEditor.commit();
		}
		activity.finish();
		// Returning false reports the child click as not consumed.
		return false;
	}
}
