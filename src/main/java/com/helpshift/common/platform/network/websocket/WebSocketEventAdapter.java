package com.helpshift.common.platform.network.websocket;

import com.helpshift.websockets.ThreadType;
import com.helpshift.websockets.WebSocket;
import com.helpshift.websockets.WebSocketException;
import com.helpshift.websockets.WebSocketFrame;
import com.helpshift.websockets.WebSocketListener;
import com.helpshift.websockets.WebSocketState;

import java.util.List;
import java.util.Map;

/**
 * Maps the library's listener callbacks onto the four WebSocketClientListener events. Only
 * exception messages are forwarded, never the exception objects themselves. Callbacks with empty
 * bodies are ignored on purpose; they have no listener counterpart.
 */
class WebSocketEventAdapter implements WebSocketListener {
    private final WebSocketClientListener listener;
    private final WebSocketClient client;

    WebSocketEventAdapter(final WebSocketClient client, final WebSocketClientListener listener) {
        this.listener = listener;
        this.client = client;
    }

    /**
     * Forwards onConnected. The headers map is not passed on.
     */
    @Override
    public void a(final WebSocket webSocket, final Map<String, List<String>> headers) throws Exception {
        listener.onConnected(client);
    }

    @Override
    public void b(final WebSocket webSocket, final WebSocketException cause) throws Exception {
        listener.onError(client, cause.getMessage());
    }

    /**
     * Forwards onDisconnected. Both close frames and the closedByServer flag are dropped, so the
     * listener cannot tell who closed the connection.
     */
    @Override
    public void a(final WebSocket webSocket, final WebSocketFrame serverCloseFrame, final WebSocketFrame clientCloseFrame, final boolean closedByServer) throws Exception {
        listener.onDisconnected();
    }

    /**
     * Forwards onError with only the cause message. The binary payload is discarded.
     */
    @Override
    public void b(final WebSocket webSocket, final WebSocketException cause, final byte[] binary) throws Exception {
        listener.onError(client, cause.getMessage());

    }

    /**
     * Passes the text unchanged to onMessage, with this adapter's client as the source.
     */
    @Override
    public void a(final WebSocket webSocket, final String message) throws Exception {
        listener.onMessage(client, message);
    }

    /**
     * Same as the other error forwards: the byte payload is discarded.
     */
    @Override
    public void a(final WebSocket webSocket, final WebSocketException error, final byte[] bytes) throws Exception {
        listener.onError(client, error.getMessage());
    }

    /**
     * The frame is discarded; only the cause message reaches onError.
     */
    @Override
    public void a(final WebSocket webSocket, final WebSocketException cause, final WebSocketFrame frame) throws Exception {
        listener.onError(client, cause.getMessage());
    }

    /**
     * cause.getMessage() may be null, and that null is passed straight to onError.
     */
    @Override
    public void a(final WebSocket webSocket, final WebSocketException cause) throws Exception {
        listener.onError(client, cause.getMessage());
    }

    /**
     * From here on, every callback has an empty body, so these events never reach the listener.
     */
    @Override
    public void a(final WebSocket webSocket, final ThreadType threadType, final Thread thread) throws Exception {
    }

    @Override
    public void a(final WebSocket webSocket, final WebSocketException cause, final List<WebSocketFrame> frames) throws Exception {
    }

    @Override
    public void a(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }


    @Override
    public void a(final WebSocket webSocket, final WebSocketState webSocketState) throws Exception {

    }

    @Override
    public void a(final WebSocket webSocket, final String data, final List<String[]> extendedPayloadLengthHeaders) throws Exception {

    }

    @Override
    public void a(final WebSocket webSocket, final Throwable throwable) throws Exception {

    }

    @Override
    public void a(final WebSocket webSocket, final byte[] canonical) throws Exception {

    }

    @Override
    public void b(final WebSocket webSocket, final ThreadType threadType, final Thread thread) throws Exception {

    }

    @Override
    public void b(final WebSocket webSocket, final WebSocketException cause, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void b(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void c(final WebSocket webSocket, final ThreadType threadType, final Thread thread) throws Exception {

    }

    @Override
    public void c(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void d(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void e(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void f(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void g(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void h(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void i(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }

    @Override
    public void j(final WebSocket webSocket, final WebSocketFrame frame) throws Exception {

    }
}
