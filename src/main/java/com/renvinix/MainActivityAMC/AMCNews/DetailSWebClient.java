/*
 * Intercepts each link the detail-S page tries to follow and routes it to another activity instead
 * of loading it in place.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;

class DetailSWebClient extends WebViewClient {

    final AmcNewsContentDetailSActivity detailSActivity;

    DetailSWebClient(AmcNewsContentDetailSActivity activity) {
        super();
        detailSActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This test runs first, so any URL containing "image", even an http one, opens the
        // big-image screen with the URL in the "url" extra.
        if(url.contains("image")){
            Intent intent = new Intent(detailSActivity,
                    ShowBigImageActivity.class);
            intent.putExtra("url", url);
            detailSActivity.startActivity(intent);

        }else if (url.contains("http://") || url.contains("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(0);
            detailSActivity.startActivity(intent);
        }

        // Returning true for every URL stops in-place navigation, so links that match neither
        // branch do nothing.
        return true;
    }

}
