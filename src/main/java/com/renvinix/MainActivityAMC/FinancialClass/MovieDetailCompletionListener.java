/*
 * When playback finishes, switches the left button to the blue background labelled "完成" (done) and
 * hides the info panel. It then hands off to the activity's completion handler.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.media.MediaPlayer;
import android.view.View;

import com.renvinix.MainActivityAMC.R;

class MovieDetailCompletionListener implements MediaPlayer.OnCompletionListener {
    private MovieDetailActivity activity;

    MovieDetailCompletionListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.leftButton.setBackgroundResource(R.drawable.set_blue_btn);
        activity.infoLayout.setVisibility(View.GONE);
        activity.setLeftButtonText("完成");
        activity.onVideoCompleted();
    }

}
