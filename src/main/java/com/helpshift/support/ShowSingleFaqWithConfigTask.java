package com.helpshift.support;

import android.app.Activity;

import java.util.Map;

/**
 * Captures the activity, FAQ id and config map so that SupportInternal.showSingleFAQ later
 * receives all three, exactly as given.
 */
final class ShowSingleFaqWithConfigTask implements Runnable {

    final Activity activity;

    final String faqId;

    final Map config;

    ShowSingleFaqWithConfigTask(final Activity activity, final String faqId, final Map config) {
        this.activity = activity;
        this.faqId = faqId;
        this.config = config;
    }

    @Override
    public void run() {
        SupportInternal.showSingleFAQ(activity, faqId, config);
    }
}
