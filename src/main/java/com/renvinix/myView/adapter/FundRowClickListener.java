/*
 * Click handler shared by a quote row's expand and delete buttons, told apart by view id. It holds
 * the row's buttons and position so the delete dialog listeners can reach them.
 */
package com.renvinix.myView.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.renvinix.R;

class FundRowClickListener implements View.OnClickListener {
	final FundQuotesAdapter adapter;
	final RowTouchListener touchListener;
	final ImageButton expandButton;
	final Button deleteButton;
	final int position;
	
	FundRowClickListener (FundQuotesAdapter adapter,
						ImageButton expandButton,
						Button deleteButton,
						RowTouchListener touchListener,
						int position) {
		this.adapter = adapter;
		this.expandButton = expandButton;
		this.deleteButton = deleteButton;
		this.touchListener = touchListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.expand_fund_quote_row:
			// When no row is open, this row becomes the open one and the list-wide touch listener
			// is installed. Otherwise the row recorded in rowButtons is closed, which may be a
			// different row.
			if (adapter.expanded == true) {
				adapter.rowButtons.expandButton = expandButton;
				adapter.rowButtons.deleteButton = deleteButton;
				adapter.rotateButton(expandButton, 0, 90, 300);
				deleteButton.setVisibility(View.VISIBLE);
				adapter.scaleButton(deleteButton, 0.0F, 1.0F, true, 300);
				adapter.listView.setOnTouchListener(touchListener);
				adapter.expanded = false;
			} else {
				adapter.expanded = true;
				adapter.collapseRow(adapter.rowButtons.expandButton,
						adapter.rowButtons.deleteButton);
				adapter.listView.setOnTouchListener(null);	
			}
			break;
			case R.id.delete_quote_row:
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
				builder.setTitle("提示");
				builder.setMessage("您确定删除自选基金?");
				builder.setNegativeButton("取消", new CancelDeleteListener(this));
				// Only ConfirmDeleteListener deletes; cancelling only closes the row.
				builder.setPositiveButton("删除", new ConfirmDeleteListener(this));
				builder.create().show();
				break;
		}
	}
}
