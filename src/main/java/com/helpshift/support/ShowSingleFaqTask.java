/*
 * Runnable that defers a call to SupportInternal.showSingleFAQ with the activity and FAQ id
 * captured at construction.
 */
package com.helpshift.support;

import android.app.Activity;

final class ShowSingleFaqTask implements Runnable {

    final Activity activity;

    final String faqId;

    ShowSingleFaqTask(final Activity activity, final String faqId) {
        this.activity = activity;
        this.faqId = faqId;
    }

    @Override
    public void run() {
        SupportInternal.showSingleFAQ(activity, faqId);
    }
}
