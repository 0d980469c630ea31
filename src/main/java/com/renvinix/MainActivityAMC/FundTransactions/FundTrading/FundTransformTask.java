/*
 * Fills the conversion list screen from the server reply. On code 0000 each infarr entry becomes a
 * row, bound through a striped adapter to the fund_cancel_item layout. The activity handles row
 * taps and binds the isCancel column's view. A null infarr shows a no-info message and code 1001
 * is ignored. Code 4003 hides the keyboard, and any other code clears the list before showing the
 * server message.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundTransformBean;
import com.renvinix.myView.adapter.StripedSimpleAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;

class FundTransformTask extends BaseNetTask {
    final FundTransformActivity activity;

    FundTransformTask(FundTransformActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            FundTransformBean transform = JsonUtils.fromJson(result[0], FundTransformBean.class);
            // A null bean or status changes nothing on screen.
            if (transform != null && transform.getStatus() != null) {
                String respCode = transform.getStatus().getRespCode();
                if ("0000".equals(respCode)) {
                    // from and to pair up by index: fundName1 goes to fundName, balance to
                    // isAlloConfirm and btnName to isCancel. Both arrays must keep the same length
                    // and order.
                    String[] from = {"fundName1", "fundCode1", "trustChannelName", "balance", "btnName"};
                    int[] to = {R.id.fundName, R.id.fundCode, R.id.trustChannelName, R.id.isAlloConfirm, R.id.isCancel};
                    ArrayList infarr = transform.getInfarr();
                    if (infarr != null) {
                        List data = JsonUtils.convertList(infarr, FundTransformBean.class);
                        StripedSimpleAdapter strippedSimpleAdapter = new StripedSimpleAdapter(activity, data, R.layout.fund_cancel_item, from, to);
                        strippedSimpleAdapter.setViewBinder(activity, R.id.isCancel);
                        activity.listView.setAdapter(strippedSimpleAdapter);
                        activity.listView.setOnItemClickListener(activity);
                    } else {
                        activity.showNoInfoMessage();
                    }
                } else if ("1001".equals(respCode)) {
                    // 1001 时不做处理
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    // Removing the adapter keeps an earlier list from staying visible behind the
                    // error dialog.
                    activity.listView.setAdapter(null);
                    DialogUtil.showMessageDialog(activity, transform.getStatus().getRespMsg());
                }
            }
        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }
}
