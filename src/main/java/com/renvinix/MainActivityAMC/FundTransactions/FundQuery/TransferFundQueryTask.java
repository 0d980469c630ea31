/*
 * Handles the reply of a fund transfer query, listing each bank account with its bank name,
 * account number, balance and two button labels. With "0000" and a non-null infarr, the rows are
 * bound with the activity passed to the adapter and the page type set to
 * TransferFundQueryActivity.TAG. With "4003" it only hides the keyboard. Other codes show the
 * server message. Unlike the same-day detail task, failures never clear the current list, and any
 * Throwable is only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.TransferFundQueryBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换传输
 */
class TransferFundQueryTask extends BaseNetTask {
    final TransferFundQueryActivity activity;

    TransferFundQueryTask(final TransferFundQueryActivity transferfundqueryactivity, final Context context, final String method, final String... params) {
        super(context, method, params);
        this.activity = transferfundqueryactivity;
    }

    @Override
    protected void onResult(final String... params) {
        try {
            TransferFundQueryBean transferFundQueryBean = JsonUtils.fromJson(params[0], TransferFundQueryBean.class);
            if (transferFundQueryBean != null && transferFundQueryBean.getStatus() != null) {
                String status = transferFundQueryBean.getStatus().getRespCode();
                if ("0000".equals(status)) {
                    // Five keys match five ids by position: btnName labels the transfer-in button
                    // and btnName1 the transfer-out button.
                    String[] resEBBean = new String[]{"bankName", "bankAccountNo1", "balance", "btnName", "btnName1"};
                    int[] view = new int[]{R.id.amc_transfer_fund_transfer_bank, R.id.amc_transfer_fund_transfer_bankaccount, R.id.amc_transfer_fund_transfer_capital_balance, R.id.amc_transfer_fund_transfer_btn_transfer_in, R.id.amc_transfer_fund_transfer_btn_transfer_out};
                    ArrayList infarrList = transferFundQueryBean.getInfarr();
                    // A success reply without infarr keeps the previous rows.
                    if (infarrList != null) {
                        List TransferFundQueryBeans = JsonUtils.convertList(infarrList, TransferFundQueryBean.class);
                        FundListAdapter fundListAdapter = new FundListAdapter(this.activity, TransferFundQueryBeans,
                                R.layout.amc_fund_query_transfer_fund_list_item, resEBBean, view, this.activity);
                        fundListAdapter.setPageType(TransferFundQueryActivity.TAG);
                        this.activity.listView.setAdapter(fundListAdapter);
                    }
                } else if ("4003".equals(status)) {
                    activity.hideSoftKeyboard();
                } else {
                    DialogUtil.showMessageDialog(this.activity, transferFundQueryBean.getStatus().getRespMsg());
                }
            }
        } catch (Throwable th) {
            JsonUtils.logException(th);
        }
    }
}
