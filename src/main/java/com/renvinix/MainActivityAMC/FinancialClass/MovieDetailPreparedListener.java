/*
 * Once the media player is prepared, hides the info panel and lets the activity react through
 * onVideoPrepared. Playback starts only after both steps.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.media.MediaPlayer;
import android.view.View;

class MovieDetailPreparedListener implements MediaPlayer.OnPreparedListener {
    private MovieDetailActivity activity;

    MovieDetailPreparedListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.infoLayout.setVisibility(View.GONE);
        activity.onVideoPrepared();
        mp.start();
    }

}
