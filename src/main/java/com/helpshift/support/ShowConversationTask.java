/*
 * Runnable that calls SupportInternal.showConversation with the activity captured at construction
 * when run.
 */
package com.helpshift.support;

import android.app.Activity;

final class ShowConversationTask implements Runnable {

    final Activity activity;

    ShowConversationTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SupportInternal.showConversation(activity);
    }
}
