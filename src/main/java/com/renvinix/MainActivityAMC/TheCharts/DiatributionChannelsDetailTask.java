/*
 * Loads the channel sales ranking detail for DiatributionChannelsDetailActivity and reads the same
 * RankOfSalesInNetData reply shape as the network sales detail. On response code "0000" it stores
 * the end time, replaces rankList with the converted ranking, re-attaches headerView as the single
 * footer showing that end time, and binds rank and fund name through a StripedAdapter. Other codes
 * show the server message, and a missing status or a parsing error shows a failure dialog.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RankOfSalesInNetData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.StripedAdapter;

/**
 * 渠道销售排行明细的加载任务
 */
class DiatributionChannelsDetailTask extends BaseNetTask {
    /**
     * The activity is written directly. Its headerView must already exist, because it is searched
     * for the banner text view and also re-added as the footer.
     */
    final DiatributionChannelsDetailActivity activity;

    DiatributionChannelsDetailTask(DiatributionChannelsDetailActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            RankOfSalesInNetData rankOfSalesInNetData = JsonUtils.fromJson(result[0],
                    RankOfSalesInNetData.class);
            String respCode = null;
            try {
                respCode = rankOfSalesInNetData.getStatus().getRespCode();
            } catch (Exception e) {
                // 返回信息为空
                DialogUtil.showTitledMessage((Context) activity, "提示", "获取数据失败！");
                return;
            }

            if (respCode.equals("3000")) {
                DialogUtil.showTitledMessage((Context) activity, "提示",
                        rankOfSalesInNetData.getStatus().getRespMsg());
            } else if (respCode.equals("0000")) {
                activity.statusText = rankOfSalesInNetData.getEndtime();
                activity.rankList.clear();
                // The ranking is converted by JsonUtils rather than copied row by row. The
                // resulting maps must carry the "rank" and "fundname" keys that the adapter
                // bindings below read.
                activity.rankList = JsonUtils.convertList(rankOfSalesInNetData
                        .getRanking(), RankOfSalesInNetData.class);
                // 添加尾部底框条显示期间时间
                if (activity.rankListView.getFooterViewsCount() > 0) {
                    activity.rankListView.removeFooterView(activity.headerView);
                }
                TextView statusTextView = (TextView)activity.headerView.findViewById(R.id.banner);
                statusTextView.setText(activity.statusText);
                activity.rankListView.addFooterView(activity.headerView);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                
                // 绑定数据到listview
                StripedAdapter listAdapter = new StripedAdapter(activity,
                        activity.rankList, R.layout.list_item_1, new String[] {
                                "rank", "fundname"
                        }, new int[] {
                                R.id.textview_left,
                                R.id.title
                        });
                // A new adapter is set on each success, so the list shows the newly assigned
                // rankList.
                activity.rankListView.setAdapter(listAdapter);

            } else {
                DialogUtil.showTitledMessage((Context) activity, "提示",
                        rankOfSalesInNetData.getStatus().getRespMsg());
            }

        } catch (Exception e) {
             DialogUtil.showTitledMessage((Context) activity, "提示", "获取数据失败！");
        }
    }
}
