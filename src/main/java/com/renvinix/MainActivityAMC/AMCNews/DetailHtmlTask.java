/*
 * Runs a BaseNetTask request with the given method and params. When the result arrives, it renders
 * the first string as UTF-8 HTML in the detail activity's web view, with no base URL.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

/**
 * 调用网站内容任务
 *
 */
class DetailHtmlTask extends BaseNetTask {

    final AmcNewsContentDetailActivity detailActivity;

    DetailHtmlTask(AmcNewsContentDetailActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        detailActivity = activity;
    }

    @Override
    protected void onResult(String... resultFromServer) {
        detailActivity.webView.loadDataWithBaseURL(null, resultFromServer[0], "text/html", "utf-8", null);
    }

}
