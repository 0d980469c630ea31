/*
 * Plays one video from the video extra, shows the title extra in the title bar and offers a back
 * button. A tap on the screen toggles the content frame and the media controller together.
 * onVideoPrepared shows the frame, and onVideoCompleted shows it again and also brings the
 * controller back.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.dialog.JsonUtils;

/**
 * 
 * 理财视频的详细视频播放页
 * 
 * */
public class MovieDetailActivity extends BaseActivity {

	private VideoView videoView = null;
	private String videoUrl;
	private String videoTitle;

	LinearLayout infoLayout = null;

	private MediaController mediaController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(R.drawable.btn_back_selector);
		setLeftButtonText("返回");
		videoUrl = getIntent().getStringExtra("video");
		videoTitle = getIntent().getStringExtra("title");
		setTitleText(videoTitle);

		// A failure in initResources is only logged, so the video setup below still runs.
		try {
			initResources();
		} catch (Exception e) {
			JsonUtils.logException(e);
		}

		videoView = (VideoView) this.findViewById(R.id.MainScreen);
		infoLayout = (LinearLayout) this.findViewById(R.id.movieDetailInfo);
		mediaController = new MediaController(this);
		videoView.setOnPreparedListener(new MovieDetailPreparedListener(this));
		if (videoView.isPlaying()) {
			hideContentFrame();
			
		}
		// The controller is anchored to the video view before it is attached, so its bar is placed
		// relative to the video.
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		// The video extra must be present, because Uri.parse throws on null.
		videoView.setVideoURI(Uri.parse(videoUrl));

		videoView.start();
		videoView.setOnCompletionListener(new MovieDetailCompletionListener(this));
		getContentView().requestFocus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still passes the event to the superclass, whose result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any ACTION_DOWN flips the frame: a hidden frame is shown with the controller visible,
		// and a shown frame is hidden with the controller gone. Every touch is reported as
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mediaController.setVisibility(View.GONE);
			if (!this.contentFrame.isShown()) {
				showContentFrame();
				mediaController.setVisibility(View.VISIBLE);
			} else {
				hideContentFrame();
				mediaController.setVisibility(View.GONE);
			}
		}

		return true;
	}

	/** The video is ready to play: its frame shows. */
	void onVideoPrepared() {
		showContentFrame();
	}

	/** The video has ended: its frame shows again with the controls. */
	void onVideoCompleted() {
		showContentFrame();
		mediaController.setVisibility(View.VISIBLE);
	}

}
