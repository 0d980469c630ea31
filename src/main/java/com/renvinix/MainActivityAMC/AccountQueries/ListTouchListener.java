package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renvinix.R;

/**
 * Drives the side index: a background shows while it is touched and clears on release, and
 * dragging jumps between groups.
 */
class ListTouchListener implements View.OnTouchListener {
	ListTouchListener(ListActivity activity,
			ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	final ListActivity activity;
	final ListView listView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (v != null) {
				// Select the group under the finger while dragging along the index list
				int coordinateX = (int) event.getX();
				int coordinateY = (int) event.getY();

				int position = listView.pointToPosition(coordinateX,
						coordinateY);
				// Only positions within the group list are used. A drag off
				// the list gives INVALID_POSITION (-1), which is also rejected here.
				if (position >= 0
						&& position < activity.salesAdapter.groupKeys.size()) {
					listView.setBackgroundResource(R.drawable.folder_icon);
					int groupPosition = ListActivity.findGroupIndex(
							activity.salesAdapter.groupKeys,
							activity.salesAdapter.groupKeys.get(position));
					if (groupPosition >= 0
							&& groupPosition < activity.salesAdapter.groupKeys
									.size()) {
						activity.groupList.setSelectedGroup(groupPosition);
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			listView.setBackgroundResource(R.drawable.folder_icon);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			listView.setBackgroundResource(0);
		}
		// Returning false leaves the event to the list's own handling.
		return false;
	}
}
