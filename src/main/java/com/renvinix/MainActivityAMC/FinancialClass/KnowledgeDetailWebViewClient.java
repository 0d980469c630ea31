/*
 * Intercepts each link followed in KnowledgeDetailActivity's web view. A URL containing "image"
 * anywhere opens ShowBigImageActivity with the url as an extra. Any other http or https URL goes
 * to the system as a VIEW intent, and remaining URLs are ignored. Since true is always returned,
 * the web view itself never navigates away.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;

class KnowledgeDetailWebViewClient extends WebViewClient {
    KnowledgeDetailWebViewClient(KnowledgeDetailActivity knowledgeDetailActivity) {
        this.knowledgeDetailActivity = knowledgeDetailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("image")) {
            Intent intent = new Intent(this.knowledgeDetailActivity, ShowBigImageActivity.class);
            intent.putExtra("url", url);
            this.knowledgeDetailActivity.startActivity(intent);
        } else if (url.contains("http://") || url.contains("https://")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(0);
            this.knowledgeDetailActivity.startActivity(intent);
        }
        return true;
    }

    final KnowledgeDetailActivity knowledgeDetailActivity;
}
