/*
 * Handles a past-days capital detail reply for PastDetailQueryActivity. On code 0000 it converts
 * infarr to maps and picks the four column keys from the activity's apiName: deposit, return or
 * usage query. It binds them with FundListAdapter and updates paging from the reply. On codes
 * other than 0000 and 4003 it clears paging and the list and shows the server message; 4003 only
 * hides the soft keyboard. A null bean or status ends the call with no change, and any exception
 * clears paging and the list.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.PastDetailQueryBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

class PastDetailQueryTask extends BaseNetTask {
    final PastDetailQueryActivity activity;

    PastDetailQueryTask(PastDetailQueryActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            PastDetailQueryBean queryBean = JsonUtils.fromJson(strings[0], PastDetailQueryBean.class);
            if (queryBean != null) {
                if (queryBean.getStatus() != null) {
                    String respCode = queryBean.getStatus().getRespCode();
                    if ("0000".equals(respCode)) {
                        List<HashMap<String, String>> info = JsonUtils.convertList(queryBean.getInfarr(), PastDetailQueryBean.class);
                        String resultKey[] = null;
                        // 存入明细的最后一列使用另一个控件
                        int lastColumnId = R.id.trasaction_adapter_trustChannelName;
                        // The deposit layout gives the third column an empty key and puts
                        // changeAmount in the fourth column.
                        if ("queryCapitalDeposit.json".equals(activity.apiName)) {
                            lastColumnId = 2131428576;
                            resultKey = new String[] { "businessType", "changeDateOfWorkday", "", "changeAmount" };
                        } else if ("queryCapitalReturn.json".equals(activity.apiName)) {
                            resultKey = new String[] { "businessType", "changeDateOfWorkday", "changeAmount", "bankAccountName"};
                        } else if ("queryCapitalUsage.json".equals(activity.apiName)) {
                            resultKey = new String[] { "businessType", "changeDateOfWorkday", "fundName2", "changeAmount" };
                        }
                        // resultKey and layoutId pair by index across four columns. An apiName
                        // matching none of the three names leaves resultKey null when it is passed
                        // to the adapter.
                        int layoutId[] = { R.id.trasaction_adapter_querytype, R.id.trasaction_adapter_queryDate,
                                R.id.trasaction_adapter_asset5, lastColumnId };

                        FundListAdapter fundListAdapter = new FundListAdapter(activity, info,
                                R.layout.trasaction_return_caption, resultKey, layoutId, "accountQuery");
                        fundListAdapter.setPageType("");
                        activity.listView.setAdapter(fundListAdapter);
                        activity.listView.setOnItemClickListener(activity);
                        activity.updatePageInfo(queryBean.getPaging());
                    } else if ("4003".equals(respCode)) {
                        activity.hideSoftKeyboard();
                    } else {
                        activity.updatePageInfo(null);
                        activity.listView.setAdapter(null);
                        DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
                    }
                }
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
            // Resets paging and the list on any exception, so the screen does not keep the
            // previous page's rows.
            activity.updatePageInfo(null);
            activity.listView.setAdapter(null);
        }

    }
}
