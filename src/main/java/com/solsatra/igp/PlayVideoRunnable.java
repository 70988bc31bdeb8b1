/*
 * Replaces the promotion activity's content with a full-screen video player for a URL handed in
 * from page script. A loading dialog shows until playback is ready. The playing state and views
 * are stored on the activity. The four listeners attached here use them to restore the main layout
 * and call the page's completion or error function by name. An optional skip button sits over the
 * top-right corner.
 */
package com.solsatra.igp;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

class PlayVideoRunnable implements Runnable {

    final IGPFreemiumActivity.JSInterface owner;
    final String videoUrl;
    final String errorCallback;
    final String completionCallback;
    final Bitmap skipImage;

    PlayVideoRunnable(IGPFreemiumActivity.JSInterface owner, String videoUrl, String errorCallback, String completionCallback, Bitmap skipImage) {
        this.owner = owner;
        this.videoUrl = videoUrl;
        this.errorCallback = errorCallback;
        this.completionCallback = completionCallback;
        this.skipImage = skipImage;
    }

    @Override
    public void run() {
        // Set before the switch so that ResumeRunnable resumes the video after the lock screen
        // clears.
        owner.activity.isPlayingVideo = true;
        owner.activity.videoLayout = new RelativeLayout(owner.context);
        // This detaches the main layout, and the listeners bring it back with
        // setContentView(mainLayout).
        owner.activity.setContentView(owner.activity.videoLayout);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        owner.activity.videoView = new VideoView(owner.context);
        owner.activity.videoLayout.addView(owner.activity.videoView, videoParams);
        // The loading text is chosen by the static current language index. The same dialog goes to
        // the prepared, error and completion listeners, and each of them dismisses it.
        ProgressDialog pd = ProgressDialog.show(owner.activity, null, owner.activity.getString(owner.activity.loadingTextIds[IGPFreemiumActivity.currentLanguage]));
        // Cancelable, so the user can close the dialog while the video is still loading.
        pd.setCancelable(true);
        // With no media controller the player shows no pause or seek controls.
        owner.activity.videoView.setMediaController(null);
        owner.activity.videoView.setVideoURI(Uri.parse(videoUrl));
        owner.activity.videoView.requestFocus();
        owner.activity.videoView.setOnPreparedListener(new VideoPreparedListener(this, pd));
        owner.activity.videoView.setOnErrorListener(new VideoErrorListener(this, pd));
        owner.activity.videoView.setOnCompletionListener(new VideoCompletionListener(this, pd));
        owner.activity.videoView.setOnKeyListener(new VideoKeyListener(this));
        // The skip button appears only when its image is given.
        if (skipImage != null) {
            ImageButton skipButton = new ImageButton(owner.context);
            skipButton.setImageBitmap(skipImage);
            skipButton.setBackgroundColor(Color.TRANSPARENT);
            skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
            skipButton.setPadding(0, 0, 0, 0);
            // Converts 70 dp to pixels, giving 105 pixels at density 1.5.
            int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, owner.activity.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            skipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            owner.activity.videoLayout.addView(skipButton, skipParams);
            skipButton.setOnTouchListener(new SkipButtonTouchListener(this));
        }
    }

}
