/*
 * Intercepts every link the detail page tries to open: each branch returns true, so the WebView
 * itself never navigates.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;
import com.renvinix.dialog.PhoneDialogHelper;

class DetailWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	if(url.contains("fgml://tel")){
    		String phone = "4001234567";
    		try{
    			// The number is the part between the first and any second "="; without an "=" the
    			// index fails and the default number is kept.
    			phone = url.split("=")[1];
    		}
    		catch(Exception e){}
    		PhoneDialogHelper.showCallDialog(activity, phone);
    		return true;
    	}else if(url.contains("image")){
    		Intent intent = new Intent(activity,ShowBigImageActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            return true;
        }
        // Web links go to an external viewer via ACTION_VIEW; anything else is ignored.
        if (url.contains("http://") || url.contains("https://"))
        {
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    		intent.addFlags(0);
    		activity.startActivity(intent);
            return true;
        } else
        {
            return true;
        }
    }

    final ActsDynamicLectureDetailActivity activity;

    DetailWebViewClient(ActsDynamicLectureDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
}
