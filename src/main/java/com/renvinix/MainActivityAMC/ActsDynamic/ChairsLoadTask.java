/*
 * Handles the response to a lecture-page request: parses it into ChairsData, reports an unreadable
 * response in a dialog, and on status "0000" copies the chairs and paging values into
 * ActsDynamicLectureActivity and rebinds its list to a new RedPointAdapter.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ChairsData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

class ChairsLoadTask extends BaseNetTask {

    ChairsLoadTask(ActsDynamicLectureActivity activity, Context context, String method, String... args) {
        super(context, method, args);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... args)
    {
        ChairsData data = JsonUtils.fromJson(args[0], ChairsData.class);
        String respCode = null;
        // If the response can't be read, respCode stays null, the dialog is shown, and neither
        // status branch below runs.
        try
        {
            respCode = data.getStatus().getRespCode();
        }
        catch (Exception e)
        {
        	DialogUtil.showTitledMessage(activity,"提示","获取数据失败！");
        }
        // Status "3000" shows the server's own message.
        if ("3000".equals(respCode))
        	DialogUtil.showTitledMessage(activity,"提示",data.getStatus().getRespMsg());
        if ("0000".equals(respCode))
        {
            activity.chairs = data.getChairs();
            try
            {
                // Missing paging falls back to "0"; pageno "2" with totalpages "5" leaves
                // currentPage "2" and totalPages "5", which nextPage then checks against.
                activity.currentPage = data.getPaging().getPageno();
            }
            catch (Exception e)
            {
                activity.currentPage = "0";
            }
            try
            {
                activity.totalPages = data.getPaging().getTotalpages();
            }
            catch (Exception e)
            {
                activity.totalPages = "0";
            }
            // The old rows are cleared and the current adapter notified first, so an empty page
            // leaves an empty list while the labels keep their previous numbers.
            activity.chairList.clear();
            if (activity.listView.getAdapter() instanceof BaseAdapter)
                ((BaseAdapter)activity.listView.getAdapter()).notifyDataSetChanged();
            if (activity.chairs.size() > 0)
            {
                activity.pageLabel.setText((new StringBuilder("\u7B2C")).append(activity.currentPage).append("\u9875").toString());
                activity.totalPageLabel.setText((new StringBuilder("\u5171")).append(activity.totalPages).append("\u9875").toString());
                activity.chairList = JsonUtils.convertList(activity.chairs, ChairsData.class);
                // Binds the keys chairid, title and subtitle to three row views; the view bound to
                // chairid is the one LectureItemClickListener hides after a tap.
                RedPointAdapter adapter = new RedPointAdapter(activity, activity.chairList, 2130903050, new String[] {
                    "chairid", "title", "subtitle"
                }, new int[] {
                    2131427454, 2131427455, 2131427456
                });
                activity.listView.setAdapter(adapter);
                activity.pagerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final ActsDynamicLectureActivity activity;
}
