/*
 * Handles the reply of an account-modification history request for AccountModifiQueryActivity. On
 * success the history rows are turned into maps and bound to the activity's list through a
 * FundListAdapter. The activity's accountQueryPath picks which row fields fill the five columns.
 * Paging and the interval from the reply update the activity's page info and date range text. Code
 * 4003 only hides the soft keyboard, and any other code clears the list and paging and shows the
 * server message.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountModifiQueryBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 账户修改历史查询异步任务
 * 
 */
class AccountModifyQueryTask extends BaseNetTask {
    final AccountModifiQueryActivity activity;

    AccountModifyQueryTask(AccountModifiQueryActivity accountModifiQueryActivity, Context context, String method,
            String... postData) {
        super(context, method, postData);
        this.activity = accountModifiQueryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        AccountModifiQueryBean queryBean = JsonUtils.fromJson(strings[0], AccountModifiQueryBean.class);

        // Stays empty unless the trade-account path is chosen; it then becomes "pay" and is passed
        // to the adapter as its page type.
        String payType = "";
        try {
            if (queryBean != null) {
                String respCode = queryBean.getStatus().getRespCode();
                if ("0000".equals(respCode)) {
                    String[] resultkey = null;
                    // Five column view ids; the resultkey entry at the same index names the map
                    // key shown in that view, so both arrays must keep the same length and order.
                    int[] layoutId = { R.id.trasaction_adapter_querytype, R.id.trasaction_adapter_queryDate,
                            R.id.trasaction_adapter_asset5, R.id.trasaction_adapter_tradeAccount,
                            R.id.trasaction_adapter_trustChannelName };

                    // If accountQueryPath matches neither name, resultkey stays null when it is
                    // handed to the adapter.
                    if ("queryPaymentAccountModifyHistory.json".equals(activity.accountQueryPath)) {
                        resultkey = new String[] { "businessTime1", "businessTime2", "affairTypeName",
                                "bankName", "bankAccountName" };
                    } else if ("queryTradeAccountModifyHistory.json".equals(activity.accountQueryPath)) {
                        resultkey = new String[] { "businessTime1", "businessTime2", "test", "",
                                "affairTypeName" };
                        payType = "pay";
                    }
                    
                    List<HashMap<String, String>> info = JsonUtils.convertList(queryBean.getInfobj().getHistory(), AccountModifiQueryBean.class);
                    FundListAdapter fundListAdapter = new FundListAdapter(activity,info, R.layout.trasaction_adapter10,
                            resultkey, layoutId, "accountQuery");
                    fundListAdapter.setPageType(payType);
                    activity.listView.setAdapter(fundListAdapter);
                    activity.updatePageInfo(queryBean.getPaging());
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    activity.updatePageInfo(null);
                    activity.listView.setAdapter(null);
                    DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
                }
                // Runs for every response code once the bean is non-null, including 4003, so the
                // interval from infobj is shown even when the query failed.
                activity.dateRangeView.setText(queryBean.getInfobj().getInterval());

            }

        } catch (Exception e) {
            // An exception anywhere above, such as a null status or infobj, is only logged, and
            // the screen stays as it was at that point.
            JsonUtils.logException(e);
        }
    }
}
