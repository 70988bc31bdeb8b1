/*
 * Runnable that installs the delegate given at construction into SupportInternal when run.
 */
package com.helpshift.support;

final class SetDelegateTask implements Runnable {

    final Support.Delegate delegate;

    SetDelegateTask(final Support.Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        SupportInternal.setDelegate(delegate);
    }
}
