/*
 * Runnable that passes the user identifier captured at construction to
 * SupportInternal.setUserIdentifier when run.
 */
package com.helpshift.support;

final class SetUserIdentifierTask implements Runnable {

    final String userIdentifier;

    SetUserIdentifierTask(final String userId) {
        this.userIdentifier = userId;
    }

    @Override
    public void run() {
        SupportInternal.setUserIdentifier(userIdentifier);
    }
}
