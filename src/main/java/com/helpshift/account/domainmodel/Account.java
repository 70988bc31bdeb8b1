/*
 * Holds an account's local id, which request data sends as user_id.
 */
package com.helpshift.account.domainmodel;

public class Account {
    private final Long localId;

    public Account(Long localId) {
        this.localId = localId;
    }

    public Long getLocalId() {
        return localId;
    }
}
