/*
 * Treats the back key during the video as a skip that ends in error. It stops playback, restores
 * the main layout and calls the page's error function.
 */
package com.solsatra.igp;

import android.view.KeyEvent;
import android.view.View;

class VideoKeyListener implements View.OnKeyListener {

    final PlayVideoRunnable owner;

    VideoKeyListener(PlayVideoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.owner.activity.isPlayingVideo = false;
            owner.owner.activity.setContentView(owner.owner.activity.mainLayout);
            owner.owner.activity.videoView.stopPlayback();
            owner.owner.activity.videoView = null;
            owner.owner.activity.webView.loadUrl("javascript:" + owner.errorCallback + "()");
            return true;
        }
        // Other keys return false, so the view handles them as usual.
        return false;
    }

}
