/*
 * Child click handler for the grouped fund list. It finds the clicked fund from the group key and
 * child position, then opens FundListDetailsActivity with that fund's fields passed as extras.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.renvinix.domain.QuotesQuery;

import java.util.List;
import java.util.Map;

class FundChildClickListener implements ExpandableListView.OnChildClickListener {

	final FundListActivity activity;
	final Map fundMap;

	FundChildClickListener(FundListActivity activity, Map fundMap) {
		this.activity = activity;
		this.fundMap = fundMap;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// fundMap must be keyed by the same objects as groupAdapter.groupKeys. A missing key gives
		// null, and funds.get then throws.
		List<QuotesQuery> funds = (List<QuotesQuery>) (fundMap
				.get(activity.groupAdapter.groupKeys.get(groupPosition)));
		QuotesQuery fund = funds.get(childPosition);
		Intent i = new Intent();
		i.setClass(activity, FundListDetailsActivity.class);
		i.putExtra("isUser", false);
		// The type extra comes from the static FundListActivity.selectedType turned into a string
		// (9 becomes "9"), so it is the last picked type rather than a field of the fund.
		i.putExtra("fundtype", "" + FundListActivity.selectedType);
		i.putExtra("date", fund.getDte());
		i.putExtra("fundid", fund.getFid());
		i.putExtra("fundname", fund.getFnm());
		i.putExtra("vlu", fund.getVlu());
		i.putExtra("fundcode", fund.getFcd());
		i.putExtra("com", fund.getCom());
		i.putExtra("avlu", fund.getAvlu());
		activity.startActivity(i);
		activity.overridePendingTransition(2130968578,
				2130968584);
		// Returning false leaves the click unconsumed by this handler.
		return false;
	}

}
