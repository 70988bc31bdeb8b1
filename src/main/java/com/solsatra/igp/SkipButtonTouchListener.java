package com.solsatra.igp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lifting a finger on the skip button ends the video early, reported like BACK through the error
 * callback.
 */
class SkipButtonTouchListener implements View.OnTouchListener {
    final PlayVideoRunnable owner;

    SkipButtonTouchListener(PlayVideoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.owner.activity.isPlayingVideo = false;
            owner.owner.activity.setContentView(owner.owner.activity.mainLayout);
            owner.owner.activity.videoView.stopPlayback();
            owner.owner.activity.videoView = null;
            owner.owner.activity.webView.loadUrl("javascript:" + owner.errorCallback + "()");
        }
        return true;
    }
}
