/*
 * Fetches HTML through the base network task and shows the first result string in the
 * character-detail activity's web view.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class KnowledgeDetailCharHtmlLoader extends BaseNetTask {
    private KnowledgeDetailCharActivity activity;

    KnowledgeDetailCharHtmlLoader(KnowledgeDetailCharActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        // With a null base URL the page loads as about:blank, so relative links in the fetched
        // HTML have no site to resolve against.
        activity.webView.loadDataWithBaseURL(null, result[0],
                "text/html", "utf-8", null);
    }

}
