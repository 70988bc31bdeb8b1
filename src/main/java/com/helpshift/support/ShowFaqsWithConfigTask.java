/*
 * Runnable that defers SupportInternal.showFAQs with the captured activity and untyped config map;
 * it is the config-taking counterpart of ShowFaqsTask.
 */
package com.helpshift.support;

import android.app.Activity;

import java.util.Map;

final class ShowFaqsWithConfigTask implements Runnable {

    final Activity activity;

    final Map config;

    ShowFaqsWithConfigTask(final Activity activity, final Map config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        SupportInternal.showFAQs(activity, config);
    }
}
