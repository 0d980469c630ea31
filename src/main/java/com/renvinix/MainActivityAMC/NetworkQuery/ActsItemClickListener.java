/*
 * Expands the tapped lecture row's detail text and collapses every other row, flipping each arrow
 * between the down and up drawables. Each clickable view in a row carries the row's root view as
 * its tag. onClick compares that tag against each child of the activity's list layout to find the
 * tapped row.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;

//点击展开讲座详情，同时收起其他条目
class ActsItemClickListener implements View.OnClickListener{
	
	final ActsLoadTask task;

	ActsItemClickListener(ActsLoadTask actsloadtask) {
		this.task = actsloadtask;
	}

	@Override
	public void onClick(View v) {
	       for (int i = 0; i < task.activity.listLayout.getChildCount(); i++) {
		   	   TextView detailTextView = (TextView) task.activity.listLayout.getChildAt(i).findViewById(R.id.itemacttime_tv);
			   Button   itemTelbutton = (Button) task.activity.listLayout.getChildAt(i).findViewById(R.id.act_telbutton);
			   // Rows are matched by reference, and every non-matching row is collapsed, so at
			   // most one row stays open; tapping an open row again closes it.
			   if (v.getTag() != task.activity.listLayout.getChildAt(i)) {
				   detailTextView.setVisibility(View.GONE);
				   itemTelbutton.setBackgroundResource(R.drawable.down);
			   }else {
				   if (!detailTextView.isShown()){
					   detailTextView.setVisibility(View.VISIBLE);
					   itemTelbutton.setBackgroundResource(R.drawable.up);
				   }else {
					   detailTextView.setVisibility(View.GONE);
					   itemTelbutton.setBackgroundResource(R.drawable.down);
				   }
			   }
	       }
	}
}
