/*
 * Puts the first result string of the request into SpeculationDetailWebSActivity's web view as
 * UTF-8 HTML, using null for both the base URL and the history URL.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class SpeculationDetailWebLoader extends BaseNetTask {
    SpeculationDetailWebLoader(SpeculationDetailWebSActivity speculationDetailWebActivity, Context context, String method, String... param) {
        super(context, method, param);
        this.speculationDetailWebActivity = speculationDetailWebActivity;
    }

    @Override
    protected void onResult(String... result) {
        speculationDetailWebActivity.webView.loadDataWithBaseURL(null, result[0], "text/html", "utf-8", null);
    }

    final SpeculationDetailWebSActivity speculationDetailWebActivity;
}
