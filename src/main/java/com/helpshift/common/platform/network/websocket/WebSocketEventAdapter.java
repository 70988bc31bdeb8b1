/*
 * Adapts the library's WebSocketListener callbacks to the smaller WebSocketClientListener
 * interface. Connect, decompression, text-message, frame and general errors are each reduced to
 * listener.onError with only the exception's message, passing the WebSocketClient given at
 * construction. onConnected and onDisconnected are forwarded without the handshake headers or
 * close frames. All other callbacks, including binary messages, pings, pongs, thread events, send
 * errors and message errors, have empty bodies, so those events never reach the listener.
 */
package com.helpshift.common.platform.network.websocket;

import com.helpshift.websockets.ThreadType;
import com.helpshift.websockets.WebSocket;
import com.helpshift.websockets.WebSocketException;
import com.helpshift.websockets.WebSocketFrame;
import com.helpshift.websockets.WebSocketListener;
import com.helpshift.websockets.WebSocketState;

import java.util.List;
import java.util.Map;

class WebSocketEventAdapter implements WebSocketListener {
    /**
     * Receives every forwarded event; it is the same listener the owning WebSocketClient reports
     * its own failures to.
     */
    private final WebSocketClientListener listener;
    /**
     * Passed as the first argument of each forwarded callback, so the listener sees the wrapper
     * rather than the library socket.
     */
    private final WebSocketClient client;

    WebSocketEventAdapter(final WebSocketClient client, final WebSocketClientListener listener) {
        this.listener = listener;
        this.client = client;
    }

    /**
     * The handshake response headers are dropped; only the fact of connection is forwarded.
     */
    @Override
    public void onConnected(final WebSocket webSocket, final Map<String, List<String>> headers) throws Exception {
        listener.onConnected(client);
    }

    @Override
    public void onConnectError(final WebSocket webSocket, final WebSocketException cause) throws Exception {
        // Connection failures from the library arrive here as well as through the catch in
        // WebSocketClient.connect, and both reach the same onError.
        listener.onError(client, cause.getMessage());
    }

    /**
     * Neither close frame nor the closedByServer flag is passed on, so the listener cannot tell
     * who closed the connection.
     */
    @Override
    public void onDisconnected(final WebSocket webSocket, final WebSocketFrame serverCloseFrame, final WebSocketFrame clientCloseFrame, final boolean closedByServer) throws Exception {
        listener.onDisconnected();
    }

    /**
     * Forwards onError with only the cause message. The compressed payload is discarded.
     */
    @Override
    public void onMessageDecompressionError(final WebSocket webSocket, final WebSocketException cause, final byte[] compressed) throws Exception {
        listener.onError(client, cause.getMessage());

    }

    /**
     * Text payloads are forwarded unchanged; this is the only route by which incoming messages
     * reach the listener.
     */
    @Override
    public void onTextMessage(final WebSocket webSocket, final String message) throws Exception {
        listener.onMessage(client, message);
    }

    /**
     * The raw bytes of the text that could not be handled are discarded; only the error message is
     * reported.
     */
    @Override
    public void onTextMessageError(final WebSocket webSocket, final WebSocketException error, final byte[] bytes) throws Exception {
        listener.onError(client, error.getMessage());
    }

    @Override
    public void onFrameError(final WebSocket webSocket, final WebSocketException cause, final WebSocketFrame frame) throws Exception {
        // The offending frame is not passed on; only the cause message reaches the listener.
        listener.onError(client, cause.getMessage());
    }

    @Override
    public void onError(final WebSocket webSocket, final WebSocketException cause) throws Exception {
        listener.onError(client, cause.getMessage());
    }

    @Override
    public void onThreadCreated(final WebSocket webSocket, final ThreadType threadType, final Thread thread) throws Exception {
    }

    /**
     * Empty body, so message-level errors delivered here are not reported to the listener.
     */
    @Override
    public void onMessageError(final WebSocket webSocket, final WebSocketException cause, final List<WebSocketFrame> frames) throws Exception {
    }

    @Override
    public void onFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }


    @Override
    public void onStateChanged(final WebSocket webSocket, final WebSocketState webSocketState) throws Exception {

    }

    @Override
    public void onSendingHandshake(final WebSocket webSocket, final String requestLine, final List<String[]> headers) throws Exception {

    }

    /**
     * Empty body, so throwables the library reports through this callback are dropped.
     */
    @Override
    public void handleCallbackError(final WebSocket webSocket, final Throwable throwable) throws Exception {

    }

    /**
     * Binary messages are ignored; only text messages are delivered.
     */
    @Override
    public void onBinaryMessage(final WebSocket webSocket, final byte[] binary) throws Exception {

    }

    @Override
    public void onThreadStarted(final WebSocket webSocket, final ThreadType threadType, final Thread thread) throws Exception {

    }

    /**
     * Send errors reported through this callback are not forwarded; only sendText exceptions
     * caught in WebSocketClient reach onError.
     */
    @Override
    public void onSendError(final WebSocket webSocket, final WebSocketException cause, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onContinuationFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onThreadStopping(final WebSocket webSocket, final ThreadType threadType, final Thread thread) throws Exception {

    }

    @Override
    public void onTextFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onBinaryFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onCloseFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onPingFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onPongFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onSendingFrame(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameSent(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameUnsent(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }
}
