/*
 * Stand-in for the obfuscated copy of the web-socket library (com.neovisionaries:nv-websocket-client)
 * that the SDK ships under com.helpshift.websockets: it keeps the short names the SDK calls and
 * hands every call on to the served library.
 */
package com.helpshift.websockets;

import com.neovisionaries.ws.client.WebSocketAdapter;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebSocket {
    private final com.neovisionaries.ws.client.WebSocket socket;
    private final Socket tcpSocket;

    WebSocket(com.neovisionaries.ws.client.WebSocket socket, Socket tcpSocket) {
        this.socket = socket;
        this.tcpSocket = tcpSocket;
    }

    /** Adds a listener. */
    public WebSocket a(WebSocketListener listener) {
        socket.addListener(new Bridge(listener));
        return this;
    }

    /** Connects, blocking until the opening handshake ends. */
    public WebSocket a() throws WebSocketException {
        try {
            socket.connect();
        } catch (com.neovisionaries.ws.client.WebSocketException e) {
            throw new WebSocketException(e);
        }
        return this;
    }

    /** Disconnects. */
    public WebSocket b() {
        socket.disconnect();
        return this;
    }

    /** Sends a text frame. */
    public WebSocket c(String text) {
        socket.sendText(text);
        return this;
    }

    /** The underlying socket. */
    public Socket j() {
        return tcpSocket;
    }

    /** Adds an extension. */
    public WebSocket a(String extension) {
        socket.addExtension(extension);
        return this;
    }

    /** Adds a protocol. */
    public WebSocket b(String protocol) {
        socket.addProtocol(protocol);
        return this;
    }

    /** Adds a header to the opening handshake. */
    public WebSocket a(String name, String value) {
        socket.addHeader(name, value);
        return this;
    }

    /**
     * Hands the library's events on to a listener written against the short names.
     */
    private class Bridge extends WebSocketAdapter {
        private final WebSocketListener listener;

        Bridge(WebSocketListener listener) {
            this.listener = listener;
        }

        private WebSocketException wrap(com.neovisionaries.ws.client.WebSocketException cause) {
            return new WebSocketException(cause);
        }

        private WebSocketFrame wrap(com.neovisionaries.ws.client.WebSocketFrame frame) {
            return WebSocketFrame.of(frame);
        }

        private ThreadType wrap(com.neovisionaries.ws.client.ThreadType threadType) {
            return ThreadType.valueOf(threadType.name());
        }

        @Override
        public void onConnected(com.neovisionaries.ws.client.WebSocket ws, Map<String, List<String>> headers) throws Exception {
            listener.a(WebSocket.this, headers);
        }

        @Override
        public void onConnectError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) throws Exception {
            listener.b(WebSocket.this, wrap(cause));
        }

        @Override
        public void onDisconnected(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame serverCloseFrame, com.neovisionaries.ws.client.WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            listener.a(WebSocket.this, wrap(serverCloseFrame), wrap(clientCloseFrame), closedByServer);
        }

        @Override
        public void onMessageDecompressionError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, byte[] compressed) throws Exception {
            listener.b(WebSocket.this, wrap(cause), compressed);
        }

        @Override
        public void onTextMessage(com.neovisionaries.ws.client.WebSocket ws, String text) throws Exception {
            listener.a(WebSocket.this, text);
        }

        @Override
        public void onTextMessageError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, byte[] data) throws Exception {
            listener.a(WebSocket.this, wrap(cause), data);
        }

        @Override
        public void onFrameError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.a(WebSocket.this, wrap(cause), wrap(frame));
        }

        @Override
        public void onError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) throws Exception {
            listener.a(WebSocket.this, wrap(cause));
        }

        @Override
        public void onUnexpectedError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) throws Exception {
            listener.a(WebSocket.this, wrap(cause));
        }

        @Override
        public void onThreadCreated(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.ThreadType threadType, Thread thread) throws Exception {
            listener.a(WebSocket.this, wrap(threadType), thread);
        }

        @Override
        public void onMessageError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, List<com.neovisionaries.ws.client.WebSocketFrame> frames) throws Exception {
            List<WebSocketFrame> wrapped = new ArrayList<>();
            for (com.neovisionaries.ws.client.WebSocketFrame frame : frames) {
                wrapped.add(wrap(frame));
            }
            listener.a(WebSocket.this, wrap(cause), wrapped);
        }

        @Override
        public void onFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.a(WebSocket.this, wrap(frame));
        }

        @Override
        public void onStateChanged(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketState newState) throws Exception {
            listener.a(WebSocket.this, WebSocketState.valueOf(newState.name()));
        }

        @Override
        public void onSendingHandshake(com.neovisionaries.ws.client.WebSocket ws, String requestLine, List<String[]> headers) throws Exception {
            listener.a(WebSocket.this, requestLine, headers);
        }

        @Override
        public void handleCallbackError(com.neovisionaries.ws.client.WebSocket ws, Throwable cause) throws Exception {
            listener.a(WebSocket.this, cause);
        }

        @Override
        public void onBinaryMessage(com.neovisionaries.ws.client.WebSocket ws, byte[] binary) throws Exception {
            listener.a(WebSocket.this, binary);
        }

        @Override
        public void onThreadStarted(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.ThreadType threadType, Thread thread) throws Exception {
            listener.b(WebSocket.this, wrap(threadType), thread);
        }

        @Override
        public void onSendError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.b(WebSocket.this, wrap(cause), wrap(frame));
        }

        @Override
        public void onContinuationFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.b(WebSocket.this, wrap(frame));
        }

        @Override
        public void onThreadStopping(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.ThreadType threadType, Thread thread) throws Exception {
            listener.c(WebSocket.this, wrap(threadType), thread);
        }

        @Override
        public void onTextFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.c(WebSocket.this, wrap(frame));
        }

        @Override
        public void onBinaryFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.d(WebSocket.this, wrap(frame));
        }

        @Override
        public void onCloseFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.e(WebSocket.this, wrap(frame));
        }

        @Override
        public void onPingFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.f(WebSocket.this, wrap(frame));
        }

        @Override
        public void onPongFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.g(WebSocket.this, wrap(frame));
        }

        @Override
        public void onSendingFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.h(WebSocket.this, wrap(frame));
        }

        @Override
        public void onFrameSent(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.i(WebSocket.this, wrap(frame));
        }

        @Override
        public void onFrameUnsent(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.j(WebSocket.this, wrap(frame));
        }
    }
}
