/*
 * Turns the server's JSON reply for the network sales ranking detail into list rows and writes
 * them into fields of the owning AmcSalesOfNetworkDetailActivity. The constructor passes the
 * method and params to BaseNetTask and keeps the activity. onResult parses result[0], branches on
 * the status response code and, on success, refills rankList, re-attaches the footer banner and
 * installs a new StripedAdapter. Every failure path ends in a titled message dialog on the
 * activity.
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

import java.util.HashMap;

/**
 * 网上销售排行明细的加载任务
 */
class AmcSalesOfNetworkDetailTask extends BaseNetTask {
    /**
     * onResult writes this activity's statusText, rankList, list view and layouts directly.
     * rankList, rankListView and headerView must exist before a result arrives; otherwise the
     * NullPointerException falls to the outer catch and only the failure dialog shows.
     */
    final AmcSalesOfNetworkDetailActivity activity;

    AmcSalesOfNetworkDetailTask(AmcSalesOfNetworkDetailActivity activity, Context context,
            String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    /**
     * respCode "3000" and any unknown code show the server message. "0000" fills the list.
     * Exceptions in the outer block show a failure dialog.
     */
    @Override
    protected void onResult(String... result) {
        try {
            RankOfSalesInNetData rankOfSalesInNetData = JsonUtils.fromJson(result[0],
                    RankOfSalesInNetData.class);
            // This stays null if status is missing. The inner dialog is then shown and the method
            // returns, so only one dialog is seen.
            String respCode = null;
            try {
                respCode = rankOfSalesInNetData.getStatus().getRespCode();
            } catch (Exception e) {
                // 返回信息为空
                DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
                return;
            }
            if (respCode.equals("3000")) {
                DialogUtil.showTitledMessage(activity, "提示",
                        rankOfSalesInNetData.getStatus().getRespMsg());
            } else if (respCode.equals("0000")) {
                activity.statusText = rankOfSalesInNetData.getEndtime();
                // The same list object is cleared and refilled rather than replaced, so anything
                // holding a reference to rankList sees the new rows.
                activity.rankList.clear();
                // Each ranking entry becomes a map with the keys "fundname" and "rank", which are
                // the keys the adapter below binds; e.g. three entries give three maps in server
                // order. A null ranking throws here and falls to the outer failure dialog.
                for (int i = 0; i < rankOfSalesInNetData.getRanking().size(); i++) {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("fundname", rankOfSalesInNetData.getRanking().get(i).getFundname());
                    data.put("rank", rankOfSalesInNetData.getRanking().get(i).getRank());
                    activity.rankList.add(data);
                }
                // 添加尾部底框条显示期间时间
                if (activity.rankListView.getFooterViewsCount() > 0) {
                    activity.rankListView.removeFooterView(activity.headerView);
                }
                // The banner's text view shows the end time that was copied into statusText above.
                TextView statusTextView = (TextView)activity.headerView.findViewById(R.id.banner);
                statusTextView.setText(activity.statusText);
                activity.rankListView.addFooterView(activity.headerView);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                // 绑定数据
                StripedAdapter listAdapter = new StripedAdapter(activity,
                        activity.rankList, R.layout.list_item_1, new String[] {
                                "rank", "fundname"
                        }, new int[] {
                                R.id.textview_left,
                                R.id.title
                        });
                // A new adapter is set on each success, so the list redraws from the refilled
                // rankList.
                activity.rankListView.setAdapter(listAdapter);
            } else {
                DialogUtil.showTitledMessage(activity, "提示",
                        rankOfSalesInNetData.getStatus().getRespMsg());
            }
        } catch (Exception e) {
            // 解析异常时提示
            DialogUtil.showTitledMessage(activity, "提示", "获取数据失败！");
        }
    }
}
