/*
 * Stand-in for the copy of the web-socket library (com.neovisionaries:nv-websocket-client) that the
 * SDK ships under com.helpshift.websockets: it hands every call on to the served library.
 */
package com.helpshift.websockets;

import java.util.List;
import java.util.Map;

/**
 * The library's listener.
 */
public interface WebSocketListener {
    void onConnected(WebSocket webSocket, Map<String, List<String>> headers) throws Exception;

    void onConnectError(WebSocket webSocket, WebSocketException cause) throws Exception;

    void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception;

    void onMessageDecompressionError(WebSocket webSocket, WebSocketException cause, byte[] compressed) throws Exception;

    void onTextMessage(WebSocket webSocket, String text) throws Exception;

    void onTextMessageError(WebSocket webSocket, WebSocketException cause, byte[] data) throws Exception;

    void onFrameError(WebSocket webSocket, WebSocketException cause, WebSocketFrame frame) throws Exception;

    void onError(WebSocket webSocket, WebSocketException cause) throws Exception;

    void onThreadCreated(WebSocket webSocket, ThreadType threadType, Thread thread) throws Exception;

    void onMessageError(WebSocket webSocket, WebSocketException cause, List<WebSocketFrame> frames) throws Exception;

    void onFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onStateChanged(WebSocket webSocket, WebSocketState newState) throws Exception;

    void onSendingHandshake(WebSocket webSocket, String requestLine, List<String[]> headers) throws Exception;

    void handleCallbackError(WebSocket webSocket, Throwable cause) throws Exception;

    void onBinaryMessage(WebSocket webSocket, byte[] binary) throws Exception;

    void onThreadStarted(WebSocket webSocket, ThreadType threadType, Thread thread) throws Exception;

    void onSendError(WebSocket webSocket, WebSocketException cause, WebSocketFrame frame) throws Exception;

    void onContinuationFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onThreadStopping(WebSocket webSocket, ThreadType threadType, Thread thread) throws Exception;

    void onTextFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onBinaryFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onCloseFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onPingFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onPongFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onSendingFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onFrameSent(WebSocket webSocket, WebSocketFrame frame) throws Exception;

    void onFrameUnsent(WebSocket webSocket, WebSocketFrame frame) throws Exception;
}
