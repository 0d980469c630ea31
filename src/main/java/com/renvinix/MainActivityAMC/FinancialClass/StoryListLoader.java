/*
 * Reads one page of stories from a ManualData response into StoryActivity. On status 0000 it
 * updates the total and current page fields and their labels, replaces storyList with the
 * converted story entries, and sets a new RedPointAdapter on storyListView. Any other code shows
 * the server's message in a dialog.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.domain.ManualData;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

class StoryListLoader extends BaseNetTask {
    StoryListLoader(StoryActivity storyActivity, Context context, String method, String... param) {
        super(context, method, param);
        this.storyActivity = storyActivity;
    }

    @Override
    protected void onResult(String... result) {
        // respCode stays null if the response or its status can't be read. The catch shows a
        // dialog and returns.
        String respCode = null;
        String respMsg = null;
        ManualData manualData = JsonUtils.fromJson(result[0], ManualData.class);
        try {
            respCode = manualData.getStatus().getRespCode();
            respMsg = manualData.getStatus().getRespMsg();
        } catch (Exception e) {
            DialogUtil.showTitledMessage(storyActivity, "提示", "获取数据失败！");
            return;
        }
        if ("0000".equals(respCode)) {
            try {
                // If getPaging fails, both values become "0". StoryActivity's previousPage and
                // nextPage then only show their warning toasts.
                this.storyActivity.totalPages = manualData.getPaging().getTotalpages();
            } catch (Exception e2) {
                this.storyActivity.totalPages = "0";
            }
            try {
                this.storyActivity.currentPage = manualData.getPaging().getPageno();
            } catch (Exception e2) {
                this.storyActivity.currentPage = "0";
            }
            this.storyActivity.pageNoText.setText("第" + this.storyActivity.currentPage + "页");
            this.storyActivity.totalPagesText.setText("共" + this.storyActivity.totalPages + "页");
            this.storyActivity.storyList.clear();
            // The cleared list object is dropped and storyList now refers to the converted one,
            // which is what the adapter below receives.
            this.storyActivity.storyList = JsonUtils.convertList(manualData.getStory(), ManualData.class);
            //配置适配器
            RedPointAdapter adapter = new RedPointAdapter(
                    this.storyActivity,
                    this.storyActivity.storyList,
                    R.layout.manual_listitem_new,
                    new String[]{"url", "title", "subtitle"},
                    new int[]{R.id.id_redpointIcon, R.id.id_technic_title, R.id.id_technic_subject});
            this.storyActivity.storyListView.setAdapter(adapter);
        } else {
            DialogUtil.showTitledMessage(this.storyActivity, "提示", respMsg);
        }
    }

    final StoryActivity storyActivity;
}
