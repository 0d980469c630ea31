/*
 * Handles the reply of a trade history query. With "0000" it lists requests by business name,
 * business day, fund name and capital channel, then passes paging to the activity. With "4003" it
 * hides the keyboard. Other codes reset paging and show the server message. Every non-null reply
 * then writes the returned date interval into dateRangeView. Unlike the other query tasks, the
 * parse step sits outside the try block.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.PageBean;
import com.renvinix.domain.TradeHistoryQueryBean;
import com.renvinix.domain.TradeHistoryQueryBeans;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.List;

class TradeHistoryQueryTask extends BaseNetTask {
    final TradeHistoryQueryActivity activity;

    TradeHistoryQueryTask(final TradeHistoryQueryActivity tradehistoryqueryactivity, final Context context, final String method, final String... params) {
        super(context, method, params);
        this.activity = tradehistoryqueryactivity;
    }

    @Override
    protected void onResult(final String... params) {
        // Parsing runs before the try block, so any exception from fromJson is not caught in this
        // method.
        TradeHistoryQueryBeans queryBean = JsonUtils.fromJson(params[0], TradeHistoryQueryBeans.class);
        // The raw reply is printed to standard output on each call.
        System.out.println(params[0]);
        // A null parse result skips all updates without any message.
        if(queryBean != null){
            try {
                String status = queryBean.getStatus().getRespCode();
                if ("0000".equals(status)) {
                    int[] ids = new int[]{R.id.amc_today_detail_query_transaction_type, R.id.amc_today_detail_request_time, R.id.amc_today_detail_query_fundname, R.id.amc_today_detail_query_amount};
                    // Paired by position with ids: businessDay goes into the time view, and
                    // capitalChannelName into the view the same-day screen uses for amount.
                    String[] resEBBean = new String[]{"businessName", "businessDay", "fundName2", "capitalChannelName"};
                    List resEBBeans = JsonUtils.convertList(queryBean.getInfobj().getRequest(), TradeHistoryQueryBean.class);
                    FundListAdapter fundListAdapter = new FundListAdapter(this.activity, resEBBeans,
                            R.layout.amc_fund_query_today_detail_list_item, resEBBean, ids, "TradeHistoryQueryActivity");
                    ListView lv = activity.listView;
                    lv.setAdapter(fundListAdapter);
                    this.activity.updatePageInfo(queryBean.getPaging());
                } else if ("4003".equals(status)) {
                    this.activity.hideSoftKeyboard();
                } else {
                    this.activity.updatePageInfo((PageBean) null);
                    DialogUtil.showMessageDialog(this.activity, queryBean.getStatus().getRespMsg());
                }
                // This is reached on success, "4003" and error alike. A missing infobj throws and
                // lands in the log below.
                activity.dateRangeView.setText(queryBean.getInfobj().getInterval());
            } catch (Exception e) {
                JsonUtils.logException(e);
            }
        }

    }
}
