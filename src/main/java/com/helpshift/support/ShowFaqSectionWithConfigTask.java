/*
 * Runnable that defers SupportInternal.showFAQSection with the captured activity, section id and
 * untyped config map; it is the config-taking counterpart of ShowFaqSectionTask.
 */
package com.helpshift.support;

import android.app.Activity;

import java.util.Map;

final class ShowFaqSectionWithConfigTask implements Runnable {

    final Activity activity;

    final String sectionId;

    final Map config;

    ShowFaqSectionWithConfigTask(final Activity activity, final String sectionId, final Map config) {
        this.activity = activity;
        this.sectionId = sectionId;
        this.config = config;
    }

    @Override
    public void run() {
        SupportInternal.showFAQSection(activity, sectionId, config);
    }
}
