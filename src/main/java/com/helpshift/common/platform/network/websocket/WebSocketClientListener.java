/*
 * Callbacks a WebSocketClient reports to: connection, incoming text, error messages, and
 * disconnection without a client argument.
 */
package com.helpshift.common.platform.network.websocket;

public interface WebSocketClientListener {
    void onConnected(WebSocketClient client);
    void onMessage(WebSocketClient client, String message);
    void onError(WebSocketClient client, String error);
    void onDisconnected();
}
