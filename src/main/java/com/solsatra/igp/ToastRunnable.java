/*
 * Shows the given message as a long toast on the activity when run.
 */
package com.solsatra.igp;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final IGPFreemiumActivity activity;
    final String message;

    ToastRunnable(IGPFreemiumActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

}
