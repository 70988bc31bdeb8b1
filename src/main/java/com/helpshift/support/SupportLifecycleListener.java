/*
 * Reacts to the app moving to the foreground or background. On foreground it records the state,
 * creates one ApiDataManager on first use and reuses its storage as the error report store,
 * updates the review counter and may launch HSReview. It then starts a session, refreshes config,
 * starts the conversation poller and sends pending requests through the core API. Last, when the
 * device is online and error reporting is enabled, it sends stored fatal logs at most once per 24
 * hours. On background it records the state, flushes events and lets the core API handle the
 * change.
 */
package com.helpshift.support;

import android.content.Context;
import android.content.Intent;

import com.buongiorno.wrapper.StartActivity;
import com.helpshift.app.AppLifeCycleStateHolder;
import com.helpshift.applifecycle.AppStateListener;
import com.helpshift.logger.model.LogEntry;
import com.helpshift.static_classes.ErrorReporting;
import com.helpshift.util.HSLogger;
import com.helpshift.util.HelpshiftConnectionUtil;
import com.helpshift.util.HelpshiftContext;
import com.helpshift.util.TimeUtil;

import java.util.List;

public class SupportLifecycleListener implements AppStateListener {

    ApiDataManager apiData = null;
    ErrorReportStore logStore = null;

    @Override
    public void onAppForeground(Context context) {
        AppLifeCycleStateHolder.setAppInForeground(true);
        // Created on the first foreground call and reused afterwards; logStore is set at the same
        // time, so both are non-null from here on.
        if(apiData == null) {
            apiData = new ApiDataManager(context);
            logStore = apiData.storage;
        }
        apiData.updateReviewCounter();
        if(apiData.shouldShowReviewPrompt()) {
            Intent i = new Intent(context, HSReview.class);
            // NEW_TASK is needed because the activity is started from a plain Context rather than
            // an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StartActivity.startActivity(context, i);
        }
        HelpshiftContext.getCoreApi().startNewSession();
        HelpshiftContext.getCoreApi().refreshConfig();
        HelpshiftContext.getCoreApi().startConversationPoller();
        HelpshiftContext.getCoreApi().sendPendingRequests();

        // Pending crash reports are only sent while online.
        boolean isOnline = HelpshiftConnectionUtil.isOnline(context);
        // Protect against multiple calls to onAppForeground() and subsequent multiple sends.
        synchronized (this) {
            if(isOnline && ErrorReporting.isEnabled()) {
                /**
                 * Criteria for sending reports.
                 * "Send only once per day."
                 */
                long lastSentTimestamp = logStore.getLastErrorReportTime();
                // The current time is adjusted by the server time delta, and the same adjusted
                // value is stored at send time, so both sides of the comparison use one clock.
                long currentTimestamp = TimeUtil.getAdjustedTimeInMillis(HelpshiftContext.getPlatform().getTimeOffsetStore().getServerTimeDelta());
                // A send happens only when more than 86,400,000 ms have passed. For example, with
                // a last send at 1,000, a current time of 86,401,001 qualifies, while exactly
                // 86,401,000 does not.
                boolean tooPast = (currentTimestamp - lastSentTimestamp) > (24 * 60 * 60 * 1000);
                if(tooPast) {
                    // Sending needs both a positive fatal count and a non-empty list from getAll.
                    if (HSLogger.getFatalLogsCount() > 0) {
                        List<LogEntry> fatalErrorDetailsList = HSLogger.getAll();
                        if (fatalErrorDetailsList != null && !fatalErrorDetailsList.isEmpty()) {
                            // Mark timestamp before sending pending crash reports.
                            logStore.setLastErrorReportTime(currentTimestamp);
                            // Because the timestamp was written first, a send that fails still
                            // counts as this day's attempt.
                            apiData.sendErrorReports(fatalErrorDetailsList);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAppBackground(Context context) {
        AppLifeCycleStateHolder.setAppInForeground(false);
        // Events are flushed before the core API's background handling runs.
        HelpshiftContext.getCoreApi().getEventsManager().flushEvents();
        HelpshiftContext.getCoreApi().handleAppBackground();
    }
}
