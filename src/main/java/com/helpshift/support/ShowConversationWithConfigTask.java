/*
 * Runnable that calls SupportInternal.showConversation with the activity and the untyped config
 * map, both fixed at construction and passed through unchanged.
 */
package com.helpshift.support;

import android.app.Activity;

import java.util.Map;

final class ShowConversationWithConfigTask implements Runnable {

    final Activity activity;

    final Map config;

    ShowConversationWithConfigTask(final Activity activity, final Map config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        SupportInternal.showConversation(activity, config);
    }
}
