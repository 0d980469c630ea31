/*
 * Handles one page of regular fixed-amount purchase history. On code 0000 with infarr present, it
 * lists trade date, trade amount and capital state with FundListAdapter. It then copies the page
 * total and current page from the reply's paging into the activity and updates both page labels.
 * Code 4003 only hides the soft keyboard; other codes redraw the labels from the values the
 * activity already holds and show the server message. Thrown errors are only logged.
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
 * 定期定额查询异步任务
 * 
 */
class RegularFixedPurchaseHistoryTask extends BaseNetTask {
    final RegularFixedPurchaseHistoryActivity activity;

    RegularFixedPurchaseHistoryTask(RegularFixedPurchaseHistoryActivity regularFixedPurchaseHistoryActivity,
            Context context, String method, String... params) {
        super(context, method, params);
        this.activity = regularFixedPurchaseHistoryActivity;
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
                    // Integer.valueOf fails on an absent or non-numeric pageTotal; the catch below
                    // then logs it before any adapter is set.
                    activity.totalPages = Integer.valueOf(queryBean.getPaging().getPageTotal());
                    String keyName[] = { "tradeDate", "tradeAmount", "capitalState" };
                    int[] value = { R.id.textview1, R.id.textview3, R.id.textview4 };
                    // Uses the same fltfh adapter tag as the conversion history screen.
                    FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter,
                            keyName, value, "fltfh");
                    activity.listView.setAdapter(adapter);
                    activity.listView.setOnItemClickListener(activity);
                    activity.currentPage = Integer.valueOf(queryBean.getPaging().getPageIndex());
                    activity.currentPageView.setText("第" + activity.currentPage + "页");
                    activity.totalPagesView.setText("共" + activity.totalPages + "页");
                }
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
            	// On failure the labels keep the last good page, e.g. 第3页 and 共7页 after a
            	// successful third page of seven.
            	activity.currentPageView.setText("第" + activity.currentPage + "页");
            	activity.totalPagesView.setText("共" + activity.totalPages + "页");
                DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
            }
        } catch (Throwable t) {
            JsonUtils.logError(JsonUtils.getStackTraceString(t));
        }
    }
}
