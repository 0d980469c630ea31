/*
 * Handles the server reply for a page of prize activities. It parses the JSON into ActiviesData
 * and checks the status code. On "0000" it stores the activities, the page number and the total
 * page count on the activity, then rebuilds the list with a new adapter. A status that cannot be
 * read shows a failure dialog, and any other code shows the server's own message.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ActiviesData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

class PrizesLoadTask
extends BaseNetTask {
    final ActsDynamicPrizesActivity activity;

    PrizesLoadTask(ActsDynamicPrizesActivity actsDynamicPrizesActivity, Context context, String method, String ... params) {
        super(context, method, params);
        this.activity = actsDynamicPrizesActivity;
    }

    @Override
    protected void onResult(String ... results) {
        String respMsg = null;
        // results[0] holds the response body. If the parsed object or its status is null, the
        // getters below throw, and the catch shows a dialog and returns before the activity is
        // changed.
        ActiviesData activiesData = JsonUtils.fromJson(results[0], ActiviesData.class);
        String respCode = null;
        try {
            respCode = activiesData.getStatus().getRespCode();
            respMsg = activiesData.getStatus().getRespMsg();
        }
        catch (Exception e) {
            DialogUtil.showTitledMessage(this.activity, "提示", "获取数据失败！");
            return;
        }
        if (respCode.equals("0000")) {
            String pageNo;
            String totalPages;
            this.activity.activities = activiesData.getActivies();
            try {
                pageNo = activiesData.getPaging().getPageno();
            }
            catch (Exception e) {
                // Missing paging data falls back to "0", so the labels still show a number.
                pageNo = "0";
            }
            this.activity.currentPage = pageNo;
            try {
                totalPages = activiesData.getPaging().getTotalpages();
            }
            catch (Exception e) {
                totalPages = "0";
            }
            this.activity.totalPages = totalPages;
            // The old list is emptied and the adapter is told first. A reply with no activities
            // therefore leaves the list blank instead of showing the previous page, while the
            // labels and pager keep their old state.
            this.activity.items.clear();
            if (this.activity.listView.getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter)this.activity.listView.getAdapter()).notifyDataSetChanged();
            }
            if (this.activity.activities.size() > 0) {
                this.activity.pageLabel.setText("第" + this.activity.currentPage + "页");
                this.activity.totalPageLabel.setText("共" + this.activity.totalPages + "页");
                // A new list replaces items. The new adapter binds activityid to the point image,
                // and title and subtitle to the two text views.
                this.activity.items = JsonUtils.convertList(this.activity.activities, ActiviesData.class);
                RedPointAdapter redPointAdapter = new RedPointAdapter(this.activity, this.activity.items, R.layout.cartoon, new String[]{"activityid", "title", "subtitle"}, new int[]{R.id.cartoonResultPointImg, R.id.cartoonLinkLabel, R.id.subTitle});
                this.activity.listView.setAdapter(redPointAdapter);
                this.activity.pagerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            DialogUtil.showTitledMessage(this.activity, "提示", respMsg);
        }
    }
}
