package com.helpshift.account.domainmodel;

/**
 * The signed-in user: the account that owns the conversations.
 */
public class UserDM extends Account {
    public UserDM(Long localId) {
        super(localId);
    }
}
