/*
 * Hands out a ConversationManager for each account, keyed by the account's local id, and every
 * public method is synchronized on the factory. getActiveManager caches at most one manager, the
 * one for the active account. getManager returns that cached manager or else builds a new one,
 * which it neither initializes nor stores. refreshAllManagers and releaseManager both go through
 * getManager, so accounts other than the cached one get a freshly built manager on each call.
 */
package com.helpshift.conversation.manager;

import com.helpshift.account.domainmodel.Account;
import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.common.ListUtils;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerFactory {

    private final Platform platform;
    private final Domain domain;
    private final AccountRepository accountRepository;
    private Map<Long, ConversationManager> managers = new HashMap<>();

    public ConversationManagerFactory(Platform platform, Domain domain, AccountRepository accountRepository) {
        this.platform = platform;
        this.domain = domain;
        this.accountRepository = accountRepository;
    }

    private ConversationManager createManager(Account account) {
        return new ConversationManager(platform, domain, account);
    }

    public synchronized ConversationManager getActiveManager() {
        Account account = accountRepository.getActiveAccount();
        // A change of active account misses here, so the previous account's manager is dropped
        // from the cache below.
        ConversationManager manager = managers.get(account.getLocalId());

        if (manager == null) {
            manager = createManager(account);
            // initialize runs before the cache is cleared, so if it throws, the old entry stays
            // cached and the new manager is discarded.
            manager.initialize();
            managers.clear();
            managers.put(account.getLocalId(), manager);
        }
        return manager;
    }

    public synchronized ConversationManager getManager(Account account) {
        if (account == null) {
            return null;
        }

        ConversationManager manager = managers.get(account.getLocalId());
        // A manager built here is not stored, so two calls for an uncached account return two
        // distinct objects.
        return manager == null ? createManager(account) : manager;
    }

    /**
     * Passes each known account to its manager, creating managers that are not cached.
     */
    public synchronized void refreshAllManagers() {
        List<Account> accounts = domain.getAccountManager().getAllAccounts();
        if (ListUtils.isEmpty(accounts)) {
            return;
        }

        for (Account account : accounts) {
            ConversationManager manager = getManager(account);
            // A null account in the list yields a null manager from getManager and is skipped.
            if (manager != null) {
                manager.updateAccount(account);
            }
        }
    }

    /**
     * Invokes cleanup on the manager of the given account.
     */
    public synchronized void releaseManager(Account account) {
        // For an account that is not cached, cleanup runs on a manager that was just built here.
        ConversationManager manager = getManager(account);
        if (manager != null) {
            manager.cleanup();
        }
    }
}
