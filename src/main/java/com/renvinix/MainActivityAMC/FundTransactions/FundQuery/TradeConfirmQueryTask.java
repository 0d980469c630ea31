/*
 * Handles the reply of a trade confirmation query. With "0000" it lists the confirmed trades using
 * the same-day detail row layout and passes the paging data to the activity. With "4003" it only
 * hides the keyboard. Any other code resets paging and shows the server message. For every
 * non-null reply, the date interval is written to dateRangeView after the branch. A null parse
 * result calls showDataError, and exceptions are only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.PageBean;
import com.renvinix.domain.TradeConfirmQueryBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.List;

class TradeConfirmQueryTask extends BaseNetTask {
    final TradeConfirmQueryActivity activity;

    TradeConfirmQueryTask(final TradeConfirmQueryActivity tradeconfirmqueryactivity, final Context context, final String method, final String... params) {
        super(context, method, params);
        this.activity = tradeconfirmqueryactivity;
    }

    @Override
    protected void onResult(final String... params) {
        try {
            TradeConfirmQueryBean tradeConfirmQueryBean = JsonUtils.fromJson(params[0], TradeConfirmQueryBean.class);
            if (tradeConfirmQueryBean == null) {
                this.activity.showDataError();
            } else {
                String status = tradeConfirmQueryBean.getStatus().getRespCode();
                if ("0000".equals(status)) {
                    int[] ids = new int[]{R.id.amc_today_detail_query_transaction_type, R.id.amc_today_detail_request_time, R.id.amc_today_detail_query_fundname, R.id.amc_today_detail_query_amount};
                    // The keys line up with the reused same-day ids: businessName fills the type
                    // view, taConfirmTime the time view, fundName2 the fund name view and
                    // capitalChannelName the amount view.
                    String[] resEBBean = new String[]{"businessName", "taConfirmTime", "fundName2", "capitalChannelName"};
                    List resEBBeans = JsonUtils.convertList(tradeConfirmQueryBean.getInfobj().getConfirm(), TradeConfirmQueryBean.class);
                    FundListAdapter fundListAdapter = new FundListAdapter(this.activity, resEBBeans,
                            R.layout.amc_fund_query_today_detail_list_item, resEBBean, ids, "");
                    this.activity.listView.setAdapter(fundListAdapter);
                    // The reply's paging block updates the activity's page controls after the rows
                    // are bound.
                    this.activity.updatePageInfo(tradeConfirmQueryBean.getPaging());
                } else if ("4003".equals(status)) {
                    this.activity.hideSoftKeyboard();
                } else {
                    // A null page bean is passed so the activity's paging state is reset on a
                    // failed query.
                    this.activity.updatePageInfo((PageBean) null);
                    DialogUtil.showMessageDialog(this.activity, tradeConfirmQueryBean.getStatus().getRespMsg());
                }
                // This runs after all three branches, including "4003" and the error case. A null
                // infobj throws here and is only logged.
                this.activity.dateRangeView.setText(tradeConfirmQueryBean.getInfobj().getInterval());
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }
}
