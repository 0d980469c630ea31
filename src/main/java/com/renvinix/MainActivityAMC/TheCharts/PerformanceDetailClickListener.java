/*
 * Switches the performance list in PerformanceDetailActivity between two data sets on each click.
 * isChartVisible records which set is shown. When it is true the click switches to detailList with
 * icon2; otherwise it switches to rankList with icon1, and the flag flips each time. Both branches
 * build the same FormattedSimpleAdapter binding six keys to the performance_row views, so only the
 * source list and the arrow icon differ.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.renvinix.R;
import com.renvinix.ui.FormattedSimpleAdapter;

/**
 * 切换业绩列表所显示数据的点击监听
 */
class PerformanceDetailClickListener implements OnClickListener {
    /**
     * The listener reads and writes the activity's isChartVisible, valueTextView, rankListView and
     * both lists, and holds no state of its own.
     */
    final PerformanceDetailActivity activity;

    PerformanceDetailClickListener(PerformanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isChartVisible) {
            activity.isChartVisible = false;
            Drawable drawableRight = activity.getResources().getDrawable(R.drawable.jjcp_jjzx_icon2);
            // The icon goes in the right slot only. The null arguments clear the left, top and
            // bottom drawables, and the intrinsic-bounds variant sizes the drawable from its own
            // dimensions.
            activity.valueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            activity.rankListView.setClickable(false);
            // 绑定数据到listview
            FormattedSimpleAdapter listAdapter = new FormattedSimpleAdapter(activity,
                    activity.detailList, R.layout.performance_row, 
                    new String[] { 
                            "fundname1", "fundname2", "star", "value", "date","rfyield"
                    }, new int[] {
                            R.id.line_a, 
                            R.id.line_b, 
                            R.id.line_c,
                            R.id.line_d, 
                            R.id.line_e,
                            R.id.textViewCor
                    });
            // Setting a new adapter replaces the whole list contents. The detailList rows must
            // therefore carry the same six keys as the rankList rows.
            activity.rankListView.setAdapter(listAdapter);

        } else {
            activity.isChartVisible = true;
            Drawable drawableRight = activity.getResources().getDrawable(R.drawable.jjcp_jjzx_icon1);
            activity.valueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

            activity.rankListView.setClickable(false);
            // 绑定数据到listview
            FormattedSimpleAdapter listAdapter = new FormattedSimpleAdapter(activity,
                    activity.rankList, R.layout.performance_row, 
                    new String[] { 
                            "fundname1", "fundname2", "star", "value", "date","rfyield"
                    }, new int[] {
                            R.id.line_a, 
                            R.id.line_b, 
                            R.id.line_c,
                            R.id.line_d, 
                            R.id.line_e,
                            R.id.textViewCor
                    });
            activity.rankListView.setAdapter(listAdapter);
        }

    }

}
