/*
 * Replaces any current progress dialog on the activity with a new cancelable one that shows the
 * given message.
 */
package com.solsatra.igp;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {

    final IGPFreemiumActivity activity;
    final String message;

    ShowProgressRunnable(IGPFreemiumActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // The old dialog is hidden first, so progressDialog holds at most one dialog.
            activity.hideProgressDialog();
            activity.progressDialog = ProgressDialog.show(activity, null, message);
            activity.progressDialog.setCancelable(true);
        }
        catch (Exception ignored) {}
    }

}
