/*
 * Runnable that defers a call to SupportInternal.showFAQs with the activity captured at
 * construction.
 */
package com.helpshift.support;

import android.app.Activity;

final class ShowFaqsTask implements Runnable {

    final Activity activity;

    ShowFaqsTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SupportInternal.showFAQs(activity);
    }
}
