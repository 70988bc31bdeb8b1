// Stand-in for the help-desk support server, one per domain, kept in memory: it keeps what it is
// given (the FAQs and unread count that the support staff publish, the settings it hands out, and
// the device token, sessions, analytics events and error reports that the app sends) and hands it
// back.
package com.helpshift;

import com.helpshift.logger.model.LogEntry;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportServer {
    private static final Map<String, SupportServer> servers = new HashMap<>();
    /** The conversation part of the server. */
    public final ConversationServer conversations = new ConversationServer(this);

    private JSONArray faqs;
    private int unreadCount;
    private String deviceToken;
    private int sessionsStarted;
    private boolean sessionOpen;
    private final HashMap<String, Serializable> config = new HashMap<>();
    private final Map<String, Map<String, String>> analyticsEvents = new HashMap<>();
    private final List<LogEntry> errorReports = new ArrayList<>();

    public static synchronized SupportServer forDomain(String domain) {
        SupportServer server = servers.get(domain);
        if (server == null) {
            server = new SupportServer();
            servers.put(domain, server);
        }
        return server;
    }

    public synchronized void publishFaqs(JSONArray sections) {
        faqs = sections;
    }

    public synchronized JSONArray getFaqs() {
        return faqs;
    }

    public synchronized void setUnreadCount(int count) {
        unreadCount = count;
    }

    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    public synchronized void registerDeviceToken(String token) {
        deviceToken = token;
    }

    public synchronized String getDeviceToken() {
        return deviceToken;
    }

    public synchronized void startSession() {
        sessionsStarted++;
        sessionOpen = true;
    }

    public synchronized void endSession() {
        sessionOpen = false;
    }

    public synchronized int getSessionsStarted() {
        return sessionsStarted;
    }

    public synchronized boolean isSessionOpen() {
        return sessionOpen;
    }

    public synchronized void setConfig(Map<String, Serializable> settings) {
        config.clear();
        config.putAll(settings);
    }

    public synchronized HashMap<String, Serializable> getConfig() {
        return new HashMap<>(config);
    }

    public synchronized void addAnalyticsEvent(String eventId, Map<String, String> event) {
        analyticsEvents.put(eventId, event);
    }

    public synchronized Map<String, Map<String, String>> getAnalyticsEvents() {
        return new HashMap<>(analyticsEvents);
    }

    public synchronized void addErrorReports(List<LogEntry> reports) {
        errorReports.addAll(reports);
    }

    public synchronized List<LogEntry> getErrorReports() {
        return new ArrayList<>(errorReports);
    }
}
