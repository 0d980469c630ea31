/*
 * Loads one page of the speculation article list. On a "0000" status it records the paging values,
 * updates the page labels, replaces the activity's items and binds them to a red-point adapter.
 * Otherwise it shows the server message, and when the status cannot be read it shows a fixed
 * failure dialog and stops.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ManualData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

class SpeculationDetailDataLoader extends BaseNetTask {
    private SpeculationDetailActivity activity;

    SpeculationDetailDataLoader(SpeculationDetailActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        ManualData data = JsonUtils.parse(result[0], ManualData.class);
        // These start as null, and the "0000".equals check below still works when a status exists
        // but has no code.
        String respCode = null, respMsg = null;
        try {
            respCode = data.getStatus().getRespCode();
            respMsg = data.getStatus().getRespMsg();
        } catch (Exception e) {
            DialogUtil.showTitledMessage(activity,"提示", "获取数据失败！");
            return;
        }
        if ("0000".equals(respCode)) {
            // Each paging value falls back to "0" on its own when missing, so the labels always
            // show a number.
            try {
                activity.totalPages = data.getPaging().getTotalpages();
            } catch (Exception e) {
                activity.totalPages = "0";
            }
            try {
                activity.pageNo = data.getPaging().getPageno();
            } catch (Exception e) {
                activity.pageNo = "0";
            }

            // The labels read like "第3页" (page 3) and "共10页" (10 pages in all).
            activity.pageNumberView.setText("第" + activity.pageNo + "页");
            activity.pageCountView.setText("共" + activity.totalPages + "页");
            // activity.items is reassigned right after, so this clear only empties the previous
            // list object.
            activity.items.clear();
            activity.items = JsonUtils.convertList(data.getManual(), ManualData.class);
            // Here the url, not an id, is bound to the red-dot view, matching the value the item
            // click listener appends to the read list.
            String[] codes = new String[]{"url", "title", "subtitle"};
            RedPointAdapter listItemAdapter = new RedPointAdapter(
                    activity, activity.items,
                    R.layout.knowledge_item, codes, new int[]{
                    R.id.RedPoint, R.id.title, R.id.summary});

            activity.manualList.setAdapter(listItemAdapter);
        } else {
            DialogUtil.showTitledMessage(activity,"提示", respMsg);
        }
    }

}
