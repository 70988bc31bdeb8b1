/*
 * When the video ends, dismisses the loading dialog if it is still showing and restores the main
 * layout. It then calls the page's completion function by name, so a completionCallback of done
 * runs javascript:done().
 */
package com.solsatra.igp;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayVideoRunnable owner;
    final ProgressDialog dialog;

    VideoCompletionListener(PlayVideoRunnable owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (dialog.isShowing()) dialog.dismiss();
        owner.owner.activity.isPlayingVideo = false;
        owner.owner.activity.setContentView(owner.owner.activity.mainLayout);
        owner.owner.activity.webView.loadUrl("javascript:" + owner.completionCallback + "()");
    }

}
