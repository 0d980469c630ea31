/*
 * Turns the JSON search response into list rows for the knowledge query screen. A "0000" status
 * code replaces the activity's results, binds them through a red-point adapter and reveals the
 * list. Any other code shows the server's message in a dialog.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;
import android.view.View;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.KnowledgeData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

class KnowledgeQueryResultLoader extends BaseNetTask {
    private KnowledgeQueryActivity activity;

    KnowledgeQueryResultLoader(KnowledgeQueryActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        KnowledgeData data = JsonUtils.parse(result[0], KnowledgeData.class);
        // These default to "" so the equals checks below never hit a null when the status is
        // missing. After a parse failure only the failure dialog shows.
        String respCode = "", respMsg = "";
        try {
            // If the parse yields no object or no status, these calls throw and control lands in
            // the catch.
            respCode = data.getStatus().getRespCode();
            respMsg = data.getStatus().getRespMsg();
        } catch (Exception e) {
            DialogUtil.showTitledMessage((Context) activity,"提示", "获取数据失败!");
            return;
        }
        if (respCode.equals("0000")) {
            activity.results.clear(); // 先清空数据
            // activity.results is reassigned to the converted list, so the clear above only
            // empties the previous list object.
            activity.results = JsonUtils.convertList(data.getKnowledge(),
                    KnowledgeData.class);
            // Keys and view ids pair by position: "id" feeds the red-dot view, "title" the title
            // text and "subtitle" the summary line.
            String[] codes = new String[]{"id", "title", "subtitle"};
            RedPointAdapter listItemAdapter = new RedPointAdapter(
                    activity, activity.results,
                    R.layout.knowledge_item, codes, new int[]{
                    R.id.RedPoint, R.id.title, R.id.summary});
            activity.resultList.setAdapter(listItemAdapter); // 加载数据到适配器
            activity.resultList.setVisibility(View.VISIBLE);
        } else {
            DialogUtil.showTitledMessage((Context) activity,"提示", respMsg);
        }
    }

}
