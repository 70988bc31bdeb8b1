/*
 * Holds a message and a toast duration and, when run, posts a ToastShowTask built from them to the
 * UI thread.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

final class ToastMessageTask
implements Runnable {
    final String message;
    final int duration;

    ToastMessageTask(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    public void run() {
        SUtils.runOnUiThread(new ToastShowTask(this));
    }
}
