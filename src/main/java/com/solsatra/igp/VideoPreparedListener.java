/*
 * Once the video is prepared, closes the loading dialog if the user has not already cancelled it,
 * then starts playback.
 */
package com.solsatra.igp;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayVideoRunnable owner;
    final ProgressDialog dialog;

    VideoPreparedListener(PlayVideoRunnable owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (dialog.isShowing()) dialog.dismiss();
        owner.owner.activity.videoView.start();
    }

}
