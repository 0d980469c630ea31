/*
 * Type picker callback that turns the picked position into a fund type code. It stores the code in
 * the static FundListActivity.selectedType and reloads the list for it.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import com.renvinix.myView.FundViewBinder;

class FundTypeListener implements FundViewBinder {

	final FundListActivity activity;

	FundTypeListener(FundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(int position, String typeName) {
		// map the picked position to the fund type code
		switch (position) {
		case 0:
			FundListActivity.selectedType = 10;
			break;
		case 1:
			FundListActivity.selectedType = 9;
			break;
		case 2:
			FundListActivity.selectedType = 0;
			break;
		case 3:
			FundListActivity.selectedType = 1;
			break;
		case 4:
			FundListActivity.selectedType = 2;
			break;
		case 5:
			FundListActivity.selectedType = 3;
			break;
		case 6:
			FundListActivity.selectedType = 4;
			break;
		case 7:
			FundListActivity.selectedType = 5;
			break;
		case 8:
			FundListActivity.selectedType = 6;
			break;
		}

		// Positions outside 0 to 8 leave selectedType unchanged, so the previous type is loaded
		// again; for example position 2 gives type 0 and position 0 gives 10.
		activity.loadFundsByType(FundListActivity.selectedType);

	}

}
