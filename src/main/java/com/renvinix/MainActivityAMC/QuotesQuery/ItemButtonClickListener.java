/*
 * Handles clicks on a list row's expand arrow and its delete button, using state shared through
 * the adapter. An expand click opens one row at a time: it stores that row's buttons in the
 * adapter's itemHelper, animates them open, installs a ResetTouchListener so the next list touch
 * closes them, and clears selectionEnabled. A delete click removes the row's entry from the
 * database and from the adapter list, then shows a dialog whose EmptyListDialogListener checks for
 * an empty list after confirmation.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.renvinix.R;
import com.renvinix.db.QuotesQueryDao;
import com.renvinix.domain.QuotesQuery;

class ItemButtonClickListener implements View.OnClickListener {

	final ImageButton arrowButton;
	final Button deleteButton;
	final ResetTouchListener touchListener;
	final int position;
	final QuotesQueryAdapter adapter;

	ItemButtonClickListener(QuotesQueryAdapter adapter, ImageButton arrowButton,
			Button deleteButton, ResetTouchListener touchListener, int position) {
		this.adapter = adapter;
		this.arrowButton = arrowButton;
		this.deleteButton = deleteButton;
		this.touchListener = touchListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.quotesquery_item_expand: {
			// True means no row is open. False means itemHelper holds the open row's buttons, so
			// the else branch closes that stored row, which may not be the row just tapped.
			if (adapter.selectionEnabled) {
				adapter.itemHelper.arrowButton = arrowButton;
				adapter.itemHelper.deleteButton = deleteButton;
				adapter.rotateImageButton(arrowButton, 0, 90, 300);
				deleteButton.setVisibility(View.VISIBLE);
				adapter.scaleButton(deleteButton, 0, 1, true, 300);
				// From now on the first touch anywhere on the list closes the open row and removes
				// this touch listener.
				adapter.listView.setOnTouchListener(touchListener);
				adapter.selectionEnabled = false;
			} else {
				adapter.selectionEnabled = true;
				adapter.collapseButtons(adapter.itemHelper.arrowButton,
						adapter.itemHelper.deleteButton);
				adapter.listView.setOnTouchListener(null);
			}
			break;
		}
		case R.id.quotesquery_item_delete: {// 删除按钮
			adapter.helper = new QuotesQueryDao(adapter.context);
			adapter.selectionEnabled = true;
			// These lines dereference itemHelper's buttons, so they rely on an expand click having
			// stored them and no reset having cleared them since.
			adapter.itemHelper.arrowButton.clearAnimation();
			adapter.itemHelper.deleteButton.clearAnimation();
			adapter.itemHelper.deleteButton.setVisibility(View.GONE);
			adapter.itemHelper.deleteButton.setEnabled(false);
			// The entry is read before removal so that its fcd value reaches deleteByFcd; position
			// is the index captured when this listener was built.
			QuotesQuery quotesQuery = adapter.items.get(position);
			adapter.helper.deleteByFcd(quotesQuery.getFcd());
			adapter.items.remove(position);
			adapter.listView.setOnTouchListener(null);
			adapter.itemHelper.arrowButton = null;
			adapter.itemHelper.deleteButton = null;
			adapter.notifyDataSetChanged();
			
			AlertDialog.Builder builder3 = new AlertDialog.Builder(adapter.context);
			builder3.setTitle("提示");
			builder3.setMessage("删除成功");
			builder3.setPositiveButton("确定", new EmptyListDialogListener(this));
			builder3.create().show();
		}
			break;
		}
	}
}
