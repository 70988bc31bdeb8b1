/*
 * Starts a request body with the account's local id under user_id; callers add their own fields
 * afterwards.
 */
package com.helpshift.common.domain.network;

import com.helpshift.account.domainmodel.Account;

import java.util.HashMap;

public class NetworkDataRequestUtil {
    public static HashMap<String, String> getUserRequestData(Account account) {
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", String.valueOf(account.getLocalId()));
        return data;
    }
}
