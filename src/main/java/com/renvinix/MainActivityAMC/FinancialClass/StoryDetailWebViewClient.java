/*
 * Decides what happens when a link in StoryDetailActivity's web view is followed. A URL containing
 * "image" anywhere opens ShowBigImageActivity with the url. Any other http or https URL goes to
 * the system as a VIEW intent, and the rest are ignored. Returning true always keeps the web view
 * on its current page.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;

class StoryDetailWebViewClient extends WebViewClient {
    StoryDetailWebViewClient(StoryDetailActivity storyDetailActivity) {
        this.storyDetailActivity = storyDetailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("image")) {
            Intent intent = new Intent(this.storyDetailActivity, ShowBigImageActivity.class);
            intent.putExtra("url", url);
            this.storyDetailActivity.startActivity(intent);
        } else if (url.contains("http://") || url.contains("https://")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(0);
            this.storyDetailActivity.startActivity(intent);
        }
        return true;
    }

    final StoryDetailActivity storyDetailActivity;
}
