/*
 * Runnable that asks SupportInternal for the notification count, passing along unchanged the count
 * handler and error handler given at construction.
 */
package com.helpshift.support;

import android.os.Handler;

final class GetNotificationCountTask implements Runnable {

    final Handler countHandler;

    final Handler errorHandler;

    GetNotificationCountTask(final Handler countHandler, final Handler errorHandler) {
        this.countHandler = countHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        SupportInternal.getNotificationCount(countHandler, errorHandler);
    }
}
