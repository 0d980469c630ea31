/*
 * Renders the fetched detail response as HTML in the detail activity's WebView with no base URL,
 * keeps the raw text in htmlContent, and prints the request URL to standard output.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class DetailLoadTask extends BaseNetTask {

    DetailLoadTask(ActsDynamicLectureDetailActivity activity, Context context, String method, String... args) {
        super(context, method, args);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... args)
    {
    	System.out.println(activity.detailUrl);
        activity.webView.loadDataWithBaseURL(null, args[0], "text/html", "utf-8", null);
        activity.htmlContent= args[0] ;
    }

    final ActsDynamicLectureDetailActivity activity;
}
