/*
 * Runnable that registers the given MetadataCallback with SupportInternal when run, deferring the
 * call until it executes.
 */
package com.helpshift.support;

final class SetMetadataCallbackTask implements Runnable {

    final MetadataCallback callback;

    SetMetadataCallbackTask(final MetadataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SupportInternal.setMetadataCallback(callback);
    }
}
