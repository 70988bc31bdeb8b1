/*
 * Stand-in for the copy of the web-socket library (com.neovisionaries:nv-websocket-client) that the
 * SDK ships under com.helpshift.websockets: it hands every call on to the served library.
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
    public WebSocket addListener(WebSocketListener listener) {
        socket.addListener(new Bridge(listener));
        return this;
    }

    /** Connects, blocking until the opening handshake ends. */
    public WebSocket connect() throws WebSocketException {
        try {
            socket.connect();
        } catch (com.neovisionaries.ws.client.WebSocketException e) {
            throw new WebSocketException(e);
        }
        return this;
    }

    /** Disconnects. */
    public WebSocket disconnect() {
        socket.disconnect();
        return this;
    }

    /** Sends a text frame. */
    public WebSocket sendText(String text) {
        socket.sendText(text);
        return this;
    }

    /** The underlying socket. */
    public Socket getSocket() {
        // The library's getSocket gives the socket of the live connection; this stub instead
        // returns the socket object passed to its constructor, and connecting through this class
        // never replaces it.
        return tcpSocket;
    }

    /** Adds an extension. */
    public WebSocket addExtension(String extension) {
        socket.addExtension(extension);
        return this;
    }

    /** Adds a protocol. */
    public WebSocket addProtocol(String protocol) {
        socket.addProtocol(protocol);
        return this;
    }

    /** Adds a header to the opening handshake. */
    public WebSocket addHeader(String name, String value) {
        socket.addHeader(name, value);
        return this;
    }

    /**
     * Hands the library's events on to a listener of this copy.
     */
    private class Bridge extends WebSocketAdapter {
        private final WebSocketListener listener;

        Bridge(WebSocketListener listener) {
            this.listener = listener;
        }

        /**
         * Each call makes a new wrapper, so when one failure is reported both to onError and to a
         * more specific callback such as onFrameError, the listener gets two different exception
         * objects, where the library hands the same one to both.
         */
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
            listener.onConnected(WebSocket.this, headers);
        }

        @Override
        public void onConnectError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) throws Exception {
            listener.onConnectError(WebSocket.this, wrap(cause));
        }

        @Override
        public void onDisconnected(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame serverCloseFrame, com.neovisionaries.ws.client.WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            listener.onDisconnected(WebSocket.this, wrap(serverCloseFrame), wrap(clientCloseFrame), closedByServer);
        }

        @Override
        public void onMessageDecompressionError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, byte[] compressed) throws Exception {
            listener.onMessageDecompressionError(WebSocket.this, wrap(cause), compressed);
        }

        @Override
        public void onTextMessage(com.neovisionaries.ws.client.WebSocket ws, String text) throws Exception {
            listener.onTextMessage(WebSocket.this, text);
        }

        @Override
        public void onTextMessageError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, byte[] data) throws Exception {
            listener.onTextMessageError(WebSocket.this, wrap(cause), data);
        }

        @Override
        public void onFrameError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onFrameError(WebSocket.this, wrap(cause), wrap(frame));
        }

        @Override
        public void onError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) throws Exception {
            listener.onError(WebSocket.this, wrap(cause));
        }

        @Override
        public void onUnexpectedError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) throws Exception {
            // The library reports these through the listener's onUnexpectedError; this stub hands
            // them to onError instead, and no callback in this bridge calls the listener's
            // onUnexpectedError.
            listener.onError(WebSocket.this, wrap(cause));
        }

        @Override
        public void onThreadCreated(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.ThreadType threadType, Thread thread) throws Exception {
            listener.onThreadCreated(WebSocket.this, wrap(threadType), thread);
        }

        @Override
        public void onMessageError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, List<com.neovisionaries.ws.client.WebSocketFrame> frames) throws Exception {
            List<WebSocketFrame> wrapped = new ArrayList<>();
            for (com.neovisionaries.ws.client.WebSocketFrame frame : frames) {
                wrapped.add(wrap(frame));
            }
            listener.onMessageError(WebSocket.this, wrap(cause), wrapped);
        }

        @Override
        public void onFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onStateChanged(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketState newState) throws Exception {
            listener.onStateChanged(WebSocket.this, WebSocketState.valueOf(newState.name()));
        }

        @Override
        public void onSendingHandshake(com.neovisionaries.ws.client.WebSocket ws, String requestLine, List<String[]> headers) throws Exception {
            listener.onSendingHandshake(WebSocket.this, requestLine, headers);
        }

        @Override
        public void handleCallbackError(com.neovisionaries.ws.client.WebSocket ws, Throwable cause) throws Exception {
            listener.handleCallbackError(WebSocket.this, cause);
        }

        @Override
        public void onBinaryMessage(com.neovisionaries.ws.client.WebSocket ws, byte[] binary) throws Exception {
            listener.onBinaryMessage(WebSocket.this, binary);
        }

        @Override
        public void onThreadStarted(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.ThreadType threadType, Thread thread) throws Exception {
            listener.onThreadStarted(WebSocket.this, wrap(threadType), thread);
        }

        @Override
        public void onSendError(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onSendError(WebSocket.this, wrap(cause), wrap(frame));
        }

        @Override
        public void onContinuationFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onContinuationFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onThreadStopping(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.ThreadType threadType, Thread thread) throws Exception {
            listener.onThreadStopping(WebSocket.this, wrap(threadType), thread);
        }

        @Override
        public void onTextFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onTextFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onBinaryFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onBinaryFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onCloseFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onCloseFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onPingFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onPingFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onPongFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onPongFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onSendingFrame(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onSendingFrame(WebSocket.this, wrap(frame));
        }

        @Override
        public void onFrameSent(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onFrameSent(WebSocket.this, wrap(frame));
        }

        @Override
        public void onFrameUnsent(com.neovisionaries.ws.client.WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) throws Exception {
            listener.onFrameUnsent(WebSocket.this, wrap(frame));
        }
    }
}
