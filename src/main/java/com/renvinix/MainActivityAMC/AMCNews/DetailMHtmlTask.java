/*
 * Runs a BaseNetTask request with the given method and params. When the result arrives, it renders
 * the first string as UTF-8 HTML in the detail-M activity's web view, with no base URL.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

/**
 * 调用网站内容任务
 *
 */
class DetailMHtmlTask extends BaseNetTask {

    final AmcNewsContentDetailMActivity detailMActivity;

    DetailMHtmlTask(AmcNewsContentDetailMActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        detailMActivity = activity;
    }

    @Override
    protected void onResult(String... resultFromServer) {
        detailMActivity.webView.loadDataWithBaseURL(null, resultFromServer[0], "text/html", "utf-8", null);
    }

}
