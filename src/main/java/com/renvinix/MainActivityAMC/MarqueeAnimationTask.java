/*
 * Starts the main screen's news ticker. The background step returns the value of prepareTicker,
 * which is null here, and onPostExecute runs the out animation. MarqueeAnimationEndListener and
 * TickerAnimationListener then chain in and out animations on textView, stepping through
 * MainActivity.tickers.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.renvinix.R;

class MarqueeAnimationTask extends AsyncTask<String, Void, String> {
    final Context context;
    final TextView textView;
    /**
     * Next index into MainActivity.tickers. TickerAnimationListener advances it and wraps it to 0
     * after the last entry.
     */
    int newsIndex = 0;
    final MainActivity activity;

    MarqueeAnimationTask(MainActivity param,Context context, TextView textView) {
    	this.activity = param;
        this.context = context;
        this.textView = textView;
    }
    protected String prepareTicker(String... args) {
        return null;
    }
	protected void startTickerAnimation(String content) { 
        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.marquee_out);
        outAnimation.setAnimationListener(new MarqueeAnimationEndListener(this,outAnimation));
        textView.startAnimation(outAnimation);        
    }
    @Override
    protected String doInBackground(String... params) {
        return prepareTicker(params);
    }
    @Override
    protected void onPostExecute(String result) {
        startTickerAnimation(result);
    }
}
