/*
 * Parses the reply of an appointment-redemption history query. When the code is 0000 and infarr is
 * present, it shows each record's fund name, fund code, trade date and volume in the activity's
 * common result list, and the activity handles item clicks. Code 4003 only hides the soft
 * keyboard, and other codes show the server's message in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AppointmentRedemptionHistoryQuery;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 预约赎回查询异步任务
 */
class AppointmentRedemptionTask extends BaseNetTask {

    final AppointmentRedemptionHistoryQueryActivity activity;

    AppointmentRedemptionTask(AppointmentRedemptionHistoryQueryActivity activity, Context context, String method, String... postData) {
        super(context, method, postData);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... strings) {
        try {

            AppointmentRedemptionHistoryQuery queryBean = JsonUtils.fromJson(strings[0], AppointmentRedemptionHistoryQuery.class);

            String respCode = queryBean.getStatus().getRespCode();
            if ("0000".equals(respCode)) {
                // A successful reply without infarr leaves the list as it was.
                List<AppointmentRedemptionHistoryQuery> infArr = queryBean.getInfarr();
                if (infArr != null) {
                    // 绑定结果列表
                    ListView listView = (ListView) activity.findViewById(R.id.common_return_listView);
                    List<HashMap<String, String>> list = JsonUtils.convertList(infArr, AppointmentRedemptionHistoryQuery.class);
                    // Keys and view ids pair by index: fundName goes to textview1 and volume to
                    // textview4.
                    String[] key = { "fundName", "fundCode", "tradeDate", "volume" };
                    int[] value = { R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4 };
                    FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter, key, value,"arhq");
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(activity);
                }
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
                DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
            }
        } catch (Throwable t) {
            // Any error thrown while parsing or binding is only logged as a stack trace, and the
            // user sees no message.
            JsonUtils.logError(JsonUtils.getStackTraceString(t));
        }
    }
}
