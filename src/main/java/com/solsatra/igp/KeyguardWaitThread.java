package com.solsatra.igp;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Runs off the UI thread so the wait for the keyguard cannot block it; the resume work is posted
 * back to the UI thread.
 */
class KeyguardWaitThread extends Thread {

    final IGPFreemiumActivity activity;

    KeyguardWaitThread(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // Wait until the lock screen is gone before resuming on the UI thread
        while (km.inKeyguardRestrictedInputMode()) { /* do nothing */ }
        activity.runOnUiThread(new ResumeRunnable(this));
    }

}
