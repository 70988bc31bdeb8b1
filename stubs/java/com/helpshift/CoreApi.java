// Stand-in for the help-desk SDK's core: the client side of the support server (here the in-memory
// SupportServer of the install's domain). Requests made while offline wait until
// sendPendingRequests finds the device online. It holds the install's user, conversation store and
// conversation managers.
package com.helpshift;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.ResultCallback;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.exception.ExceptionType;
import com.helpshift.common.platform.KeyValueStore;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.manager.ConversationManagerFactory;
import com.helpshift.faqs.FaqsResponse;
import com.helpshift.logger.model.LogEntry;
import com.helpshift.meta.dto.DebugLogDTO;
import com.helpshift.support.SupportActivity;
import com.helpshift.support.storage.AnalyticsStorage;
import com.helpshift.util.HelpshiftConnectionUtil;
import com.helpshift.util.ValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CoreApi {
    static final String CHANNEL_ID = "helpshift_default_channel";

    private final Context context;
    private final SupportServer server;
    private final KeyValueStore settings;
    private final AnalyticsStorage analytics;
    private final List<Runnable> pendingRequests = new ArrayList<>();
    private final EventsManager eventsManager = new EventsManager();
    private final LogsManager logsManager = new LogsManager();
    private final Domain domain = new Domain(new AccountRepository());
    private final Platform platform;
    private final ConversationManagerFactory conversationManagers;
    private Integer unreadCount;

    public CoreApi(Context context, String domain, KeyValueStore settings) {
        this.context = context.getApplicationContext();
        this.server = SupportServer.forDomain(domain);
        this.settings = settings;
        this.analytics = new AnalyticsStorage(settings);
        this.domain.getAccountManager().addAccount(new UserDM(1L));
        platform = new Platform(server.conversations, this.domain);
        conversationManagers = new ConversationManagerFactory(platform, this.domain, this.domain.getAccountManager());
    }

    public Domain getDomain() {
        return domain;
    }

    public Platform getPlatform() {
        return platform;
    }

    public ConversationManagerFactory getConversationManagerFactory() {
        return conversationManagers;
    }

    private synchronized void send(Runnable request) {
        if (HelpshiftConnectionUtil.isOnline(context)) {
            request.run();
        } else {
            pendingRequests.add(request);
        }
    }

    public synchronized void sendPendingRequests() {
        if (HelpshiftConnectionUtil.isOnline(context)) {
            for (Runnable request : pendingRequests) {
                request.run();
            }
            pendingRequests.clear();
        }
    }

    public void startNewSession() {
        send(server::startSession);
    }

    public void handleAppBackground() {
        send(server::endSession);
    }

    /** Replaces the settings with those the server hands out. */
    public void refreshConfig() {
        send(() -> settings.setKeyValues(server.getConfig()));
    }

    /** Nothing is polled: the conversation screen takes live updates while it is open. */
    public void startConversationPoller() {
    }

    public void registerDeviceToken(String token) {
        send(() -> server.registerDeviceToken(token));
    }

    public void sendErrorReports(List<LogEntry> reports) {
        send(() -> server.addErrorReports(reports));
    }

    /** Fresh FAQs when online; offline, a cached answer with no data (the stored FAQs stand). */
    public void fetchFaqs(ResultCallback<FaqsResponse, ExceptionType> callback) {
        if (HelpshiftConnectionUtil.isOnline(context)) {
            callback.onSuccess(new FaqsResponse(2, server.getFaqs()));
        } else {
            callback.onSuccess(new FaqsResponse(1, null));
        }
    }

    private synchronized Integer readUnreadCount(boolean online) {
        if (online) {
            unreadCount = server.getUnreadCount();
        }
        return unreadCount;
    }

    /** The server's count when online, else the last count seen (flagged as cached), else a failure. */
    public void fetchUnreadCount(ResultCallback<ValuePair<Integer, Boolean>, Object> callback) {
        boolean online = HelpshiftConnectionUtil.isOnline(context);
        Integer count = readUnreadCount(online);
        if (count == null) {
            callback.onFailure(null);
        } else {
            callback.onSuccess(new ValuePair<>(count, !online));
        }
    }

    /** A push about a support reply: the unread count is refreshed and a notification shown. */
    public void handlePush(Context pushContext, Map<String, String> data) {
        Integer count = readUnreadCount(HelpshiftConnectionUtil.isOnline(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = settings.getString("supportNotificationChannelId", CHANNEL_ID);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, SupportActivity.class).putExtra(SupportActivity.MODE, "conversation")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int icon = settings.getInt("notificationIconId", context.getApplicationInfo().icon);
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(data.get("alert"))
                .setNumber(count == null ? 0 : count)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }

    public void handlePush(Context pushContext, Intent intent) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new ArrayList<String>() : new ArrayList<>(extras.keySet())) {
            data.put(key, String.valueOf(extras.get(key)));
        }
        handlePush(pushContext, data);
    }

    public EventsManager getEventsManager() {
        return eventsManager;
    }

    public LogsManager getLogsManager() {
        return logsManager;
    }

    /** Analytics events wait in AnalyticsStorage until a flush sends them to the server. */
    public class EventsManager {
        public void pushEvent(HashMap<String, String> event) {
            analytics.saveUnsentEvent(UUID.randomUUID().toString(), event);
        }

        public void flushEvents() {
            if (!HelpshiftConnectionUtil.isOnline(context)) {
                return;
            }
            for (Map.Entry<String, HashMap<String, String>> event : analytics.getUnsentEvents().entrySet()) {
                server.addAnalyticsEvent(event.getKey(), event.getValue());
                analytics.removeUnsentEvent(event.getKey());
            }
        }
    }

    /** Debug logs kept for the support staff. */
    public static class LogsManager {
        private final List<DebugLogDTO> logs = new ArrayList<>();

        public synchronized void insertLog(DebugLogDTO log) {
            logs.add(log);
        }
    }
}
