/*
 * Shared click handler for the menu and delete buttons of one edit-list row, built in
 * MineStockAdapter.getView with that row's buttons and position. The menu button opens or closes a
 * delete button. Opening records the buttons in the adapter's buttonHolder and installs a
 * list-wide touch listener that closes them. The delete button removes the row and resets that
 * shared state.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;
import android.widget.Button;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;

class MineItemButtonListener implements View.OnClickListener {
	final MineStockAdapter adapter;
	final Button menuButton;
	final Button deleteButton;
	final MineItemTouchListener touchListener;
	final int position;

	MineItemButtonListener(
		final MineStockAdapter adapter,
		final Button menuButton,
		final Button deleteButton,
		final MineItemTouchListener touchListener,
		final int position) {
		this.adapter = adapter;
		this.menuButton = menuButton;
		this.deleteButton = deleteButton;
		this.touchListener = touchListener;
		this.position = position;
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		  case R.id.menu:
		  // itemExpanded true means no delete button is open. The menu rotates to 90 degrees, the
		  // delete button grows in and is enabled, and the next touch on the list closes it.
		  if (adapter.itemExpanded) {
			adapter.buttonHolder.mainButton = menuButton;
			adapter.buttonHolder.deleteButton = deleteButton;
			adapter.startRotateAnimation(menuButton, 0, 90, 300);
			deleteButton.setVisibility(View.VISIBLE);
			adapter.startScaleAnimation(deleteButton, 0f, 1f, true, 300);
			adapter.listView.setOnTouchListener(touchListener);
			adapter.itemExpanded = false;
		  } else {
			// Closing animates the buttons stored in buttonHolder, not necessarily this row's own
			// buttons, and removes the list touch listener.
			adapter.itemExpanded = true;
			adapter.toggleButtons(adapter.buttonHolder.mainButton, adapter.buttonHolder.deleteButton);
			adapter.listView.setOnTouchListener(null);
		  }
		  break;
		  case R.id.delete:
			// The stored buttons are stopped, hidden and disabled before the row at the captured
			// position is removed, and both holder slots are cleared so no row counts as open.
			adapter.itemExpanded = true;
			adapter.buttonHolder.mainButton.clearAnimation();
			adapter.buttonHolder.deleteButton.clearAnimation();
			adapter.buttonHolder.deleteButton.setVisibility(View.GONE);
			adapter.buttonHolder.deleteButton.setEnabled(false);
			adapter.removeItem(position);
			adapter.listView.setOnTouchListener(null);
			adapter.buttonHolder.mainButton = null;
			adapter.buttonHolder.deleteButton = null;
			adapter.notifyDataSetChanged();
			DialogUtil.showTitledMessage(v.getContext(), "提示", "已删除");
		  break;
		}
	}
	
}
