/*
 * connect stores the conversation and runs a ReconnectTask. disconnect clears it, resets the
 * domain scheduler and runs a DisconnectTask. An error schedules a ConnectTask after
 * RECONNECT_DELAY_MILLIS, tagged with a new value of connectionCounter, so an attempt with an
 * older tag does nothing. isConnectScheduled keeps at most one attempt pending from onError. State
 * shared between the listener callbacks and the tasks is held in volatile or atomic fields.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.platform.network.websocket.WebSocketClient;
import com.helpshift.common.platform.network.websocket.WebSocketClientListener;
import com.helpshift.util.HSLogger;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps a web-socket open to the support server while a conversation is on screen. Each event the
 * server pushes means the conversation changed there, so it is fetched. A failed connection is
 * tried again after a delay.
 */
public class LiveUpdateDM implements WebSocketClientListener {
    static final int CONNECT_TIMEOUT_MILLIS = 10000;
    static final long RECONNECT_DELAY_MILLIS = 5000;

    final Domain domain;
    private final String uri;
    /**
     * Each scheduled attempt takes the next value, and only the attempt holding the current value
     * may connect.
     */
    final AtomicInteger connectionCounter = new AtomicInteger();
    volatile WebSocketClient webSocketClient;
    volatile boolean isConnecting;
    /**
     * When set, a connect attempt runs a DisconnectTask as soon as it finishes, then clears the
     * flag.
     */
    volatile boolean shouldDisconnectOnConnect;
    volatile boolean isConnectScheduled;
    volatile Conversation activeConversation;

    public LiveUpdateDM(Domain domain, String uri) {
        this.domain = domain;
        this.uri = uri;
    }

    public void connect(Conversation conversation) {
        activeConversation = conversation;
        new ReconnectTask(this).execute();
    }

    public void disconnect() {
        activeConversation = null;
        domain.getScheduler().reset();
        new DisconnectTask(this).execute();
    }

    @Override
    public void onConnected(WebSocketClient client) {
        HSLogger.d("Helpshift_LiveUpdateDM", "Web-socket connected");
    }

    @Override
    public void onMessage(WebSocketClient client, String message) {
        // Read once into a local, so a disconnect that happens during this call cannot null it
        // between the check and the use.
        Conversation conversation = activeConversation;
        if (conversation != null) {
            // Marked first, so the fetch treats the conversation as behind the server.
            conversation.shouldTriggerUpdate = true;
            conversation.fetch();
        }
    }

    @Override
    public void onError(WebSocketClient client, String error) {
        HSLogger.d("Helpshift_LiveUpdateDM", "Web-socket error: " + error);
        // After disconnect there is no active conversation, so errors stop the retries. While a
        // retry is pending, further errors add no new one.
        if (activeConversation != null && !isConnectScheduled) {
            isConnectScheduled = true;
            domain.getScheduler().schedule(new ConnectTask(connectionCounter.incrementAndGet()), RECONNECT_DELAY_MILLIS);
        }
    }

    @Override
    public void onDisconnected() {
        HSLogger.d("Helpshift_LiveUpdateDM", "Web-socket disconnected");
    }

    /**
     * Opens the socket unless a later attempt has superseded this one.
     */
    class ConnectTask extends DomainTask {
        final int connectionId;

        ConnectTask(int connectionId) {
            this.connectionId = connectionId;
        }

        @Override
        public void execute() {
            // Cleared before the checks, so a failure in this attempt, or after a stale one, can
            // schedule the next retry.
            isConnectScheduled = false;
            Conversation conversation = activeConversation;
            // A superseded attempt returns here. For example, with the counter at 3, a task tagged
            // 2 does nothing.
            if (connectionId != connectionCounter.get() || conversation == null) {
                return;
            }
            isConnecting = true;
            try {
                // The previous client is disconnected before it is replaced, so only one socket
                // stays referenced.
                if (webSocketClient != null) {
                    webSocketClient.disconnect();
                }
                webSocketClient = new WebSocketClient.Builder(uri + "?conversation=" + conversation.serverId)
                        .setConnectTimeout(CONNECT_TIMEOUT_MILLIS)
                        .setListener(LiveUpdateDM.this)
                        .build();
                webSocketClient.connect();
            } catch (IOException e) {
                // A failed connect goes through onError, which schedules a retry only if a
                // conversation is still active.
                onError(null, e.getMessage());
            } finally {
                isConnecting = false;
            }
            if (shouldDisconnectOnConnect) {
                shouldDisconnectOnConnect = false;
                new DisconnectTask(LiveUpdateDM.this).execute();
            }
        }
    }
}
