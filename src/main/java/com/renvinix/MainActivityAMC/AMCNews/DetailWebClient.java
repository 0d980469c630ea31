/*
 * Intercepts each link the news detail page tries to follow and routes it to another activity
 * instead of loading it in place.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;

class DetailWebClient extends WebViewClient {

    final AmcNewsContentDetailActivity detailActivity;

    DetailWebClient(AmcNewsContentDetailActivity activity) {
        super();
        detailActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This test runs first, so any URL containing "image", even an http one, opens the
        // big-image screen with the URL in the "url" extra.
        if (url.contains("image")) {
            Intent intent = new Intent(detailActivity,
                    ShowBigImageActivity.class);
            intent.putExtra("url", url);
            detailActivity.startActivity(intent);

        } else if (url.contains("http://") || url.contains("https://")) {
            // Any other http or https URL is handed to an outside app through an ACTION_VIEW
            // intent. Other schemes match neither branch and are ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(0);
            detailActivity.startActivity(intent);
        }

        // 如果不需要其他对点击链接事件的处理返回true，否则返回false
        return true;
    }

}
