/*
 * Holds the activity, URL and token given by GameAPIAndroidGLSocialLib.getRest and, on its own
 * thread, hands them to a new RestManager on each run.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;

/**
 * Runs one REST query off the UI thread.
 */
final class RestTask implements Runnable {
    RestTask(Activity activity, String url, String token) {
        this.activity = activity;
        this.url = url;
        this.token = token;
    }

    final Activity activity;
    final String url;
    final String token;

    @Override
    public void run() {
        new RestManager(this.activity).getRest(this.url, this.token);
    }
}
