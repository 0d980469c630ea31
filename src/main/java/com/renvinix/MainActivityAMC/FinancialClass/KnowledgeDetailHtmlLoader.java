/*
 * Fetches HTML through the base network task and shows the first result string in the
 * knowledge-detail activity's web view.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class KnowledgeDetailHtmlLoader extends BaseNetTask {
    private KnowledgeDetailActivity activity;

    KnowledgeDetailHtmlLoader(KnowledgeDetailActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        // A null base URL makes the page load as about:blank, so relative links have no site to
        // resolve against.
        activity.webView.loadDataWithBaseURL(null, result[0],
                "text/html", "utf-8", null);
    }

}
