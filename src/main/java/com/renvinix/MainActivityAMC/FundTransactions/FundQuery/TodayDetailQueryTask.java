/*
 * Handles the reply of the same-day transaction detail query. With "0000" it lists each request's
 * type, time, fund name and amount, and shows a reminder line when the server sends a mark text.
 * With "4003" it only hides the keyboard. Any other code clears the list and shows the server
 * message. A null bean or missing status is ignored without a message. An exception clears the
 * list and shows a generic load-failure dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.TodayDeatilBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.List;

/**
 * 基金交易版块-基金交易查询--》当日明细查询
 */
class TodayDetailQueryTask extends BaseNetTask {
    /**
     * The activity whose listView and views this task fills.
     */
    final TodayDetailQueryActivity activity;

    TodayDetailQueryTask(final TodayDetailQueryActivity todaydetailqueryactivity, final Context context, final String method, final String... params) {
        super(context, method, params);
        this.activity = todaydetailqueryactivity;
    }

    @Override
    protected void onResult(final String... params) {
        try {
            TodayDeatilBean todayDeatilBean = JsonUtils.fromJson(params[0], TodayDeatilBean.class);
            // A reply that parses to nothing or has no status changes nothing on screen.
            if (todayDeatilBean != null && todayDeatilBean.getStatus() != null) {
                String[] resEBBean;
                String status = todayDeatilBean.getStatus().getRespCode();
                if ("0000".equals(status)) {
                    List resEBBeans = JsonUtils.convertList(todayDeatilBean.getInfobj().getRequests(), TodayDeatilBean.class);
                    // These keys pair by position with the ids below: businessTypeName goes into
                    // the transaction type view, requestTime into the time view, and so on.
                    resEBBean = new String[]{"businessTypeName", "requestTime", "fundName2", "applicationAmount"};
                    int[] ints = new int[]{R.id.amc_today_detail_query_transaction_type, R.id.amc_today_detail_request_time, R.id.amc_today_detail_query_fundname, R.id.amc_today_detail_query_amount};
                    // TodayDetailQueryActivity.TAG is passed as the adapter's last argument.
                    final FundListAdapter fundListAdapter = new FundListAdapter(this.activity, resEBBeans, R.layout.amc_fund_query_today_detail_list_item, resEBBean, ints, TodayDetailQueryActivity.TAG);
                    this.activity.listView.setAdapter(fundListAdapter);
                    this.activity.listView.setOnItemClickListener(this.activity);
                    TextView warmReminder = (TextView) this.activity.findViewById(R.id.amc_today_detail_warm_reminder);
                    String mark = todayDeatilBean.getInfobj().getMark();
                    // A null or empty mark leaves both reminder layouts as they were.
                    if (!TextUtils.isEmpty(mark)) {
                        // The label is drawn in black and the mark in grey through Html.fromHtml,
                        // so any markup inside mark is interpreted too.
                        warmReminder.setText(Html.fromHtml("<font color ='#000000'>" + "温馨提示：" + "</font><font color='#4c4c4c'>" + mark + "</font>"));
                        // The first reminder layout is shown and the second hidden, so only one of
                        // them is visible.
                        this.activity.findViewById(R.id.amc_today_detail_warm_reminder_layout).setVisibility(View.VISIBLE);
                        this.activity.findViewById(R.id.amc_today_detail_warm_reminder_layout2).setVisibility(View.GONE);
                    }
                } else if ("4003".equals(status)) {
                    this.activity.hideSoftKeyboard();
                } else {
                    // Clearing the adapter removes rows from an earlier query, so old results do
                    // not sit beside the error.
                    this.activity.listView.setAdapter(null);
                    DialogUtil.showMessageDialog(this.activity, todayDeatilBean.getStatus().getRespMsg());
                }
            }
        } catch (Exception e) {
            // Both parse and view errors end here, with the same cleanup as a server error plus a
            // fixed retry message.
            JsonUtils.logException(e);
            this.activity.listView.setAdapter(null);
            DialogUtil.showMessageDialog(this.activity, "数据加载失败，请稍后重试");
        }
    }
}
