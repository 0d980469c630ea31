/*
 * Puts the first result string into StoryDetailActivity's webView as UTF-8 HTML, with null base
 * and history URLs; links in the page then go through StoryDetailWebViewClient.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class StoryDetailLoader extends BaseNetTask {
    StoryDetailLoader(StoryDetailActivity storyDetailActivity, Context context, String method, String... param) {
        super(context, method, param);
        this.storyDetailActivity = storyDetailActivity;

    }

    @Override
    protected void onResult(String... result) {
        this.storyDetailActivity.webView.loadDataWithBaseURL(null, result[0], "text/html", "utf-8", null);
    }

    final StoryDetailActivity storyDetailActivity;
}
