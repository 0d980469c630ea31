/*
 * Touch handler for the initials sidebar: while the finger moves, the row under it selects the
 * matching group in the grouped list. The sidebar shows a pressed background from down until up.
 * It returns false, so the sidebar still handles the events itself.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.view.MotionEvent;
import android.view.View;

class SidebarTouchListener implements View.OnTouchListener {
	
	final FundListActivity activity;

	SidebarTouchListener(FundListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (v != null) {
				int xPos = (int) event.getX();
				int yPos = (int) event.getY();

				int itemPosition = activity.childList.pointToPosition(xPos, yPos);

				// pointToPosition returns -1 off any item, which the bounds skip.
				if ((itemPosition >= 0)
						&& (itemPosition < activity.groupAdapter.groupKeys.size())) {
					
					activity.childList.setBackgroundResource(2130837593);
					
					// The sidebar row index is used directly as an index into groupKeys, so
					// sidebar rows and group keys must share order and count.
					int groupPosition = FundListActivity.findInitialIndex(activity.groupAdapter.groupKeys,
							activity.groupAdapter.groupKeys.get(itemPosition));
					

					if ((groupPosition >= 0)
							&& (groupPosition < activity.groupAdapter.groupKeys.size())) {
						activity.groupList.setSelectedGroup(groupPosition);
					}
				}
				
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.childList.setBackgroundResource(2130837593);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.childList.setBackgroundResource(0);
		}
		return false;
	}

}
