/*
 * Routes link taps inside the S variant speculation web view. Image links open the in-app large
 * image viewer, and other web links go to an external viewer through a VIEW intent.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;

class SpeculationDetailWebSClient extends WebViewClient {
    private SpeculationDetailWebSActivity activity;

    SpeculationDetailWebSClient(SpeculationDetailWebSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The image check runs first, so an http link whose text contains "image" opens the
        // viewer, not the browser.
        if (url.contains("image")) {
            Intent i = new Intent(activity, ShowBigImageActivity.class);
            i.putExtra("url", url);
            activity.startActivity(i);
        } else if (url.contains("http://") || url.contains("https://")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.addFlags(0);
            activity.startActivity(intent);
        }
        // Returning true means the web view itself never navigates, and links with any other
        // scheme are simply dropped.
        return true;
    }

}
