/*
 * Replaces the WebView's own script alert with the app's titled message dialog; cancelling the
 * JsResult lets the page's alert call return, and returning true marks the alert as handled.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvinix.dialog.DialogUtil;

class DetailWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String msg, JsResult result)
    {
        DialogUtil.showTitledMessage(activity, activity.getString(2131231064), msg);
        result.cancel();
        return true;
    }

    final ActsDynamicLectureDetailActivity activity;

    DetailWebChromeClient(ActsDynamicLectureDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
}
