/*
 * Fetches HTML through a BaseNetTask request built from the given method and params. It shows the
 * first result string in the About activity's web view with caching turned off.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Context;
import android.webkit.WebSettings;

import com.renvinix.net.BaseNetTask;

/**
 * 调用网站内容任务
 *
 */
class AboutHtmlTask extends BaseNetTask {

    final AmcNewsAboutActivity aboutActivity;

    AboutHtmlTask(AmcNewsAboutActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        aboutActivity = activity;
    }

    @Override
    protected void onResult(String... resultFromServer) {
        aboutActivity.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        // With no base URL, the markup is rendered straight from the string, so relative links
        // have nothing to resolve against.
        aboutActivity.webView.loadDataWithBaseURL(null, resultFromServer[0], "text/html", "utf-8", null);
    }

}
