/*
 * On a playback error, closes the loading dialog, returns to the main layout and drops the video
 * view. It then calls the page's error function by name.
 */
package com.solsatra.igp;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final PlayVideoRunnable owner;
    final ProgressDialog dialog;

    VideoErrorListener(PlayVideoRunnable owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (dialog.isShowing()) dialog.dismiss();
        owner.owner.activity.isPlayingVideo = false;
        owner.owner.activity.setContentView(owner.owner.activity.mainLayout);
        owner.owner.activity.videoView = null;
        owner.owner.activity.webView.loadUrl("javascript:" + owner.errorCallback + "()");
        // Returning true marks the error handled, so the completion listener is not called
        // afterwards.
        return true;
    }

}
