package com.helpshift.account.domainmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The known accounts; the last one added is the active one.
 */
public class AccountRepository {
    private final List<Account> accounts = new ArrayList<>();

    public synchronized void addAccount(Account account) {
        accounts.add(account);
    }

    public synchronized Account getActiveAccount() {
        return accounts.isEmpty() ? null : accounts.get(accounts.size() - 1);
    }

    public synchronized List<Account> getAllAccounts() {
        return new ArrayList<>(accounts);
    }
}
