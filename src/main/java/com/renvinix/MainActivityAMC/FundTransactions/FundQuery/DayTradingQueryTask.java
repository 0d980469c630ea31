/*
 * Handles the reply of a same-day trade query. On code 0000 with infarr present, each record
 * becomes a map, gets a combined time field, and is shown through a FundListAdapter in the common
 * result list, with the activity as click listener. Code 4003 hides the soft keyboard, other codes
 * show the server message, and any thrown error is logged and answered with a generic failure
 * dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DayTradingQuery;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 当日交易查询异步任务
 * 
 */
class DayTradingQueryTask extends BaseNetTask {
    final DayTradingQueryActivity activity;

    DayTradingQueryTask(DayTradingQueryActivity dayTradingQueryActivity, Context context, String method,
            String... postData) {
        super(context, method, postData);
        this.activity = dayTradingQueryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            DayTradingQuery queryBean = JsonUtils.fromJson(strings[0], DayTradingQuery.class);
            String respCode = queryBean.getStatus().getRespCode();
            if ("0000".equals(respCode)) {
                List<DayTradingQuery> infArr = queryBean.getInfarr();
                if (infArr != null) {
                    // 绑定当日交易查询结果列表
                    ListView listView = (ListView) activity.findViewById(R.id.common_return_listView);
                    List<HashMap<String, String>> list = JsonUtils.convertList(infArr, DayTradingQuery.class);
                    // Adds a "time" key that joins businessDay and businessTime with one space,
                    // e.g. day D and time T give "D T". This relies on list.get(i) being the map
                    // built from infArr.get(i).
                    for (int i = 0; i < infArr.size(); i++) {
                        String date = infArr.get(i).getBusinessDay();
                        String time = infArr.get(i).getBusinessTime();
                        list.get(i).put("time", date + " " + time);

                    }
                    // The combined time fills textview2; no key is bound to textview3 here.
                    String[] key = { "businessTypeName", "time", "fundName" };
                    int[] value = { R.id.textview1, R.id.textview2, R.id.textview4 };
                    FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter,
                            key, value, "dayTradingQuery");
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
            // Unlike the other query tasks here, errors also reach the user as a retry prompt.
            DialogUtil.showMessageDialog(activity, "查询失败，请稍后重试");
        }
    }
}
