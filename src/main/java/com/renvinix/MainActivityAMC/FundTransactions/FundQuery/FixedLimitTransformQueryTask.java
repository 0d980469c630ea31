/*
 * Parses the reply of a fixed-investment conversion plan query. For code 0000 with infarr present,
 * it lists each plan's source fund name and code, target fund name and code, and channel name in
 * the common result list via FundListAdapter, with the activity handling item clicks. Code 4003
 * hides the soft keyboard, other codes show the server message, and thrown errors are only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RegularFixedPurchaseQuery;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 定投计划转换查询异步任务
 * 
 */
class FixedLimitTransformQueryTask extends BaseNetTask {
    final FixedLimitTransformQueryActivity activity;

    FixedLimitTransformQueryTask(FixedLimitTransformQueryActivity fixedLimitTransformQueryActivity, Context context,
            String method, String... params) {
        super(context, method, params);
        this.activity = fixedLimitTransformQueryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            RegularFixedPurchaseQuery queryBean = JsonUtils.fromJson(strings[0], RegularFixedPurchaseQuery.class);

            String respCode = queryBean.getStatus().getRespCode();
            if ("0000".equals(respCode)) {
                List<RegularFixedPurchaseQuery> infArr = queryBean.getInfarr();
                // A successful reply without infarr leaves any earlier list on screen.
                if (infArr != null) {
                    // 绑定查询结果列表
                    ListView listView = (ListView) activity.findViewById(R.id.common_return_listView);
                    List<HashMap<String, String>> list = JsonUtils.convertList(infArr, RegularFixedPurchaseQuery.class);
                    // Keys and view ids pair by index, so trustChannelName lands in textview4
                    // while the target fund fields go to textview5 and textview6. Reordering one
                    // array without the other moves values into the wrong views.
                    String[] key = { "fundName", "fundCode", "targetFundName", "targetFundCode", "trustChannelName" };
                    int[] value = { R.id.textview1, R.id.textview2, R.id.textview5, R.id.textview6, R.id.textview4 };
                    FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter,
                            key, value, "fltq");
                    listView.setAdapter(adapter);

                    listView.setOnItemClickListener(activity);

                }
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
                DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
            }
        } catch (Throwable t) {
            JsonUtils.logError(JsonUtils.getStackTraceString(t));
        }
    }
}
