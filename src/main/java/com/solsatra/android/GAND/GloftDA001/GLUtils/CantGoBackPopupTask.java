/*
 * Holds a toast duration and, when run, posts the CAN_GO_BACK toast task to the UI thread.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

final class CantGoBackPopupTask
implements Runnable {
    final int duration;

    CantGoBackPopupTask(int duration) {
        this.duration = duration;
    }

    public void run() {
        SUtils.runOnUiThread(new CantGoBackToastTask(this));
    }
}
