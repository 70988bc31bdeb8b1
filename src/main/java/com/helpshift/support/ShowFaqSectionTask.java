/*
 * Runnable that defers a call to SupportInternal.showFAQSection with the activity and section id
 * captured at construction.
 */
package com.helpshift.support;

import android.app.Activity;

final class ShowFaqSectionTask implements Runnable {

    final Activity activity;

    final String sectionId;

    ShowFaqSectionTask(final Activity activity, final String sectionId) {
        this.activity = activity;
        this.sectionId = sectionId;
    }

    @Override
    public void run() {
        SupportInternal.showFAQSection(activity, sectionId);
    }
}
