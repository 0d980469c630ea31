/*
 * Positive button of the delete dialog: removes the fund from QuotesQueryDao by its code and from
 * the adapter's list, resets the shared open-row state and redraws the list.
 */
package com.renvinix.myView.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.renvinix.db.QuotesQueryDao;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.domain.QuotesQuery;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final FundRowClickListener parent;

	ConfirmDeleteListener(FundRowClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {	
		parent.adapter.selfSelectStore = new QuotesQueryDao(parent.adapter.context);
		parent.adapter.expanded = true;
		parent.adapter.rowButtons.expandButton.clearAnimation();
		parent.adapter.rowButtons.deleteButton.clearAnimation();
		parent.adapter.rowButtons.deleteButton.setVisibility(View.GONE);
		parent.adapter.rowButtons.deleteButton.setEnabled(false);
		// The quote is read before the list removal because the position captured at bind time
		// indexes the list as it was then.
		QuotesQuery quote = parent.adapter.quotes.get(parent.position);
		parent.adapter.selfSelectStore.deleteByFcd(quote.getFcd());
		parent.adapter.quotes.remove(parent.position);
		parent.adapter.listView.setOnTouchListener(null);
		// Cleared so that no later close animates the buttons of the deleted row.
		parent.adapter.rowButtons.expandButton = null;
		parent.adapter.rowButtons.deleteButton = null;
		parent.adapter.notifyDataSetChanged();
		DialogUtil.showTitledMessage(parent.adapter.context, "提示", "删除成功");
	}

}
