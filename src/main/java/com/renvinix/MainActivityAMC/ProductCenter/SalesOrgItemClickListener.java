/*
 * Jumps the sales-organization expandable list to the group that matches a tapped index letter.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.view.View;
import android.widget.AdapterView;

import com.renvinix.myView.adapter.FundNameAdapter;

import java.util.List;

class SalesOrgItemClickListener implements AdapterView.OnItemClickListener{
	final ProductSalesOrganizationActivity activity;
	final FundNameAdapter adapter;
	final List groups;
	SalesOrgItemClickListener(ProductSalesOrganizationActivity activity, FundNameAdapter adapter, List groups) {
		this.activity = activity;
		this.adapter = adapter;
		this.groups =groups;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String clicked = adapter.getItem(position).toString();
		// The tapped item's string is looked up in groups. A result of -1 means nothing matched,
		// and the list is left where it is.
		int clickedIndex = ProductSalesOrganizationActivity.indexOfLetter(groups, clicked);
		if(clickedIndex != -1){
		 activity.expandableList.setSelectedGroup(clickedIndex);
		}
	}
}
