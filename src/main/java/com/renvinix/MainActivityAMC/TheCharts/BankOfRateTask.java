/*
 * Parses the bank card ranking reply from result[0]. On response code "0000" it replaces the
 * owning BankOfRateActivity's rankList and binds it to the list through a BindingListAdapter keyed
 * on "image", "cardname" and "discount". Code "3000" shows the server message, and a missing
 * status or any exception during parsing or binding shows a failure dialog.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Context;
import android.view.View;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RankOfBankCardData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.BindingListAdapter;

/**
 * 银行卡排行数据的加载任务
 */
class BankOfRateTask extends BaseNetTask {
    /**
     * Target whose rankList, rankListView, emptyTextView and contentLayout are written from
     * onResult.
     */
    final BankOfRateActivity activity;

    BankOfRateTask(BankOfRateActivity activity, Context context, String method,
            String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            RankOfBankCardData bankRateData = JsonUtils.fromJson(result[0], RankOfBankCardData.class);
            String respCode = null;
            try {
                respCode = bankRateData.getStatus().getRespCode();
            } catch (Exception e) {
                // 返回信息为空
                DialogUtil.showTitledMessage((Context) activity, "提示", "获取数据失败！");
                return;
            }

            // The two checks are separate ifs with no else, so a code other than "3000" or "0000"
            // shows no dialog and leaves the list as it was.
            if (respCode.equals("3000")) {
                DialogUtil.showTitledMessage((Context) activity, "提示", bankRateData.getStatus().getRespMsg());
            }

            if (respCode.equals("0000")) {
                activity.rankList.clear();

                // The field is reassigned to the list returned by convertList, and that new list
                // is what the adapter below receives.
                activity.rankList = JsonUtils.convertList(bankRateData.getRanking(), RankOfBankCardData.class);
                activity.emptyTextView.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                
                // 绑定数据到listview
                BindingListAdapter listAdapter = new BindingListAdapter(activity,
                        activity.rankList, R.layout.performance_list_item, new String[] {
                                "image", "cardname", "discount"
                        }, new int[] {
                                R.id.image, R.id.card_title, R.id.data
                        });
                activity.rankListView.setAdapter(listAdapter);
            }

        } catch (Exception e) {
            DialogUtil.showTitledMessage((Context) activity, "提示", "获取数据失败！");
        }
    }
}
