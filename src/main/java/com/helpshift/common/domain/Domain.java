/*
 * Holds the services that domain code shares: the account repository passed in, plus a change
 * notifier, scheduler, failed-event retry record and time zone provider created with each Domain.
 * The scheduler keeps at most one pending task at a time.
 */
package com.helpshift.common.domain;

import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.common.AutoRetryFailedEventDM;
import com.helpshift.state.model.StateObservable;

import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The domain's shared services: accounts, change notification, retries, scheduling and time zone.
 */
public class Domain {
    private final AccountRepository accountManager;
    private final StateObservable changeNotifier = new StateObservable();
    private final Scheduler scheduler = new Scheduler();
    private final AutoRetryFailedEventDM autoRetryFailedEventDM = new AutoRetryFailedEventDM();
    private final TimeZoneProvider timeZoneProvider = new TimeZoneProvider();

    public Domain(AccountRepository accountManager) {
        this.accountManager = accountManager;
    }

    public AccountRepository getAccountManager() {
        return accountManager;
    }

    public StateObservable getChangeNotifier() {
        return changeNotifier;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public AutoRetryFailedEventDM getAutoRetryFailedEventDM() {
        return autoRetryFailedEventDM;
    }

    public TimeZoneProvider getTimeZoneProvider() {
        return timeZoneProvider;
    }

    /**
     * Runs delayed tasks on one background thread; reset cancels those not yet started.
     */
    public static class Scheduler {
        /**
         * One core thread, so scheduled tasks run one after another, never at once.
         */
        private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        private ScheduledFuture<?> pending;

        public synchronized void schedule(DomainTask task, long delayMillis) {
            // Cancels the earlier pending task first: scheduling A in 5000 ms and then B in 1000
            // ms runs only B, unless A had already begun.
            reset();
            pending = executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }

        public synchronized void reset() {
            if (pending != null) {
                // false leaves a task that has already started running to finish.
                pending.cancel(false);
                pending = null;
            }
        }
    }

    public static class TimeZoneProvider {
        public String getTimeZoneId() {
            // Read on each call, so it follows later changes to the default zone.
            return TimeZone.getDefault().getID();
        }
    }
}
