/*
 * Handles the channel fee rate ranking reply for ChannelsRateActivity by parsing result[0]. On
 * response code "0000" it swaps in the converted ranking list, adds a description banner as a list
 * footer while hasLoaded is set, and sets a StripedAdapter that maps seven ranking fields to row
 * views. Code "3000" and any other code show the server's message, and a missing status or any
 * exception shows a failure dialog.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RankOfRateInChannelData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.StripedAdapter;

/**
 * 渠道费率排行数据的加载任务
 */
class ChannelsRateTask extends BaseNetTask {
    /**
     * Owner whose rankList, hasLoaded flag and views are updated by onResult.
     */
    final ChannelsRateActivity activity;

    ChannelsRateTask(ChannelsRateActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            RankOfRateInChannelData rankOfRateData = JsonUtils.fromJson(result[0],
                    RankOfRateInChannelData.class);
            String respCode = null;
            try {
                respCode = rankOfRateData.getStatus().getRespCode();
            } catch (Exception e) {
                DialogUtil.showTitledMessage((Context) activity, "提示", "获取数据失败！"); // 返回信息为空
                return;
            }

            if (respCode.equals("3000")) {
                DialogUtil.showTitledMessage((Context) activity, "提示", rankOfRateData.getStatus()
                        .getRespMsg());
            } else if (respCode.equals("0000")) {
                // 成功查询
                activity.rankList.clear();
                // 从json获取的数据
                activity.rankList = JsonUtils.convertList(rankOfRateData.getRanking(),
                        RankOfRateInChannelData.class);
                // hasLoaded works as a one-shot guard. It is cleared right after the banner is
                // added, so later successful loads keep the footer already on the list instead of
                // adding another. The banner is inflated with a null parent because it is attached
                // only as a footer.
                if (activity.hasLoaded) {
                    // 添加尾部说明条
                    View rankHeaderView = activity.getLayoutInflater().inflate(R.layout.banner,
                            null);
                    TextView bannerText = (TextView) rankHeaderView.findViewById(R.id.banner);
                    // The banner text comes from the channels_rate_desc string resource, not from
                    // the reply.
                    bannerText.setText(R.string.channels_rate_desc);
                    activity.hasLoaded = false;
                    activity.rankListView.addFooterView(rankHeaderView);
                }
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.emptyTextView.setVisibility(View.VISIBLE);
                // 绑定数据到listview
                StripedAdapter listAdapter = new StripedAdapter(activity, activity.rankList,
                        R.layout.rank_channels_rate_item, new String[] {
                                "buypattern", "rank", "factorage", "factorages", "rate", "card",
                                "cards"
                        }, new int[] {
                                R.id.top_title, R.id.textview_left, R.id.maximum_rate,
                                R.id.maximum_rate_text, R.id.percentage, R.id.in_rate_data,
                                R.id.in_rate_datas
                        });
                // Keys and view ids pair by position: "buypattern" goes to top_title, "rank" to
                // textview_left, and so on through "cards" to in_rate_datas. Both arrays must keep
                // the same length and order.
                activity.rankListView.setAdapter(listAdapter);
            } else {
                // Codes other than "3000" and "0000" also show getRespMsg, so the user sees the
                // server's own text.
                DialogUtil.showTitledMessage((Context) activity, "提示", rankOfRateData.getStatus()
                        .getRespMsg());
            }

        } catch (Exception e) {
            DialogUtil.showTitledMessage((Context) activity, "提示", "获取数据失败！");
        }
    }
}
