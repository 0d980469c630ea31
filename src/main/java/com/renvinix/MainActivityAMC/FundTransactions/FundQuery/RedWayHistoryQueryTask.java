/*
 * Handles a dividend-method history reply. On code 0000 the confirm records from infobj are turned
 * into maps and shown in the activity's list through a plain SimpleAdapter with four columns, and
 * paging is updated from the reply. Code 4003 only hides the soft keyboard, and other codes clear
 * paging and the list and show the server message. In every case with a non-null bean, the date
 * interval from infobj is written to the activity.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RedWayHistoryQueryBean;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 分红方式查询异步任务
 * 
 */
class RedWayHistoryQueryTask extends BaseNetTask {
    final RedWayHistoryQueryActivity activity;

    RedWayHistoryQueryTask(RedWayHistoryQueryActivity redWayHistoryQueryActivity, Context context, String method,
            String... params) {
        super(context, method, params);
        this.activity = redWayHistoryQueryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        // Parsing sits outside the try block, so anything fromJson throws is not logged by the
        // handler below.
        RedWayHistoryQueryBean caseBean = JsonUtils.fromJson(strings[0], RedWayHistoryQueryBean.class);

        List<HashMap<String, String>> list;

        try {
            if (caseBean != null) {
                String respCode = caseBean.getStatus().getRespCode();
                if ("0000".equals(respCode)) {

                    // The key and view id at the same index go together, so dividendPerUnit lands
                    // in the trade-account view.
                    String[] resultkey = new String[] { "dividendMethodName", "dividendCarryOutDate", "fundName",
                            "dividendPerUnit" };

                    int[] layoutId = { R.id.trasaction_adapter_querytype, R.id.trasaction_adapter_queryDate,
                            R.id.trasaction_adapter_asset5, R.id.trasaction_adapter_tradeAccount };

                    list = JsonUtils.convertList(caseBean.getInfobj().getConfirm(), RedWayHistoryQueryBean.class);
                    SimpleAdapter simpleAdapter = new SimpleAdapter(activity, list,
                            R.layout.trasaction_adapter3, resultkey, layoutId);
                    activity.listView.setAdapter(simpleAdapter);
                    activity.updatePageInfo(caseBean.getPaging());
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    activity.updatePageInfo(null);
                    activity.listView.setAdapter(null);
                    DialogUtil.showMessageDialog(activity, caseBean.getStatus().getRespMsg());

                }
                activity.dateRangeView.setText(caseBean.getInfobj().getInterval());
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }
}
