/*
 * Handles one page of fixed-investment conversion history. On code 0000 with infarr present, it
 * binds execute date, trade volume and confirm state to the activity's list. It then copies the
 * page total and page index from the reply's paging into the activity and updates both page
 * labels. On codes other than 0000 and 4003, the labels are redrawn from the values the activity
 * already holds and the server message is shown; 4003 only hides the soft keyboard.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RegularFixedPurchaseHistory;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 定投转换历史信息查询异步任务
 * 
 */
class FixedLimitTransformHistoryTask extends BaseNetTask {
    final FixedLimitTransformHistoryActivity activity;

    FixedLimitTransformHistoryTask(FixedLimitTransformHistoryActivity fixedLimitTransformHistoryActivity,
            Context context, String method, String... params) {
        super(context, method, params);
        this.activity = fixedLimitTransformHistoryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            RegularFixedPurchaseHistory queryBean = JsonUtils.fromJson(strings[0], RegularFixedPurchaseHistory.class);
            String respCode = queryBean.getStatus().getRespCode();
            if ("0000".equals(respCode)) {
                List<RegularFixedPurchaseHistory> infArr = queryBean.getInfarr();
                if (infArr != null) {
                    List<HashMap<String, String>> list = JsonUtils.convertList(infArr, RegularFixedPurchaseHistory.class);
                    // Integer.valueOf throws on a missing or non-numeric pageTotal; the Throwable
                    // handler below then logs it, and the adapter is never set.
                    activity.pageCount = Integer.valueOf(queryBean.getPaging().getPageTotal());
                    String keyName[] = { "executeDate", "tradeVolume", "confirmStateName" };
                    int[] value = { R.id.textview1, R.id.textview3, R.id.textview4 };
                    FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter,
                            keyName, value, "fltfh");
                    activity.listView.setAdapter(adapter);
                    activity.listView.setOnItemClickListener(activity);
                    // pageIndex comes from the reply rather than from the request, so the label
                    // shows the page the server returned.
                    activity.pageIndex = Integer.valueOf(queryBean.getPaging().getPageIndex());
                    activity.currentPageText.setText("第" + activity.pageIndex + "页");
                    activity.totalPagesText.setText("共" + activity.pageCount + "页");
                }
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
            	// Keeps the labels on the last successful page when this request fails, e.g. 第2页
            	// and 共5页.
            	activity.currentPageText.setText("第" + activity.pageIndex + "页");
                activity.totalPagesText.setText("共" + activity.pageCount + "页");
                DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
            }
        } catch (Throwable t) {
            JsonUtils.logError(JsonUtils.getStackTraceString(t));
        }

    }
}
