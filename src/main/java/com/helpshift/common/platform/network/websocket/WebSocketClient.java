/*
 * Wraps a library WebSocket and sends its events, plus its own connect and send failures, to one
 * WebSocketClientListener. Builder collects the URI, connection timeout, extensions, protocols and
 * headers. build creates the socket through WebSocketFactory and applies them in that order. The
 * constructor registers a WebSocketEventAdapter, so library callbacks reach the listener with this
 * wrapper as the client argument. connect and sendMessage report failures through listener.onError
 * with the exception message instead of throwing, while disconnect delegates directly.
 */
package com.helpshift.common.platform.network.websocket;

import com.helpshift.common.StringUtils;
import com.helpshift.websockets.WebSocket;
import com.helpshift.websockets.WebSocketException;
import com.helpshift.websockets.WebSocketFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebSocketClient {

    private final WebSocket client;

    private final WebSocketClientListener listener;

    WebSocketClient(WebSocket client, WebSocketClientListener listener) {
        this.client = client;
        this.listener = listener;
        // The adapter is attached before any caller can reach connect, so connection events are
        // not missed; it receives this wrapper so callbacks identify it.
        client.addListener(new WebSocketEventAdapter(this, listener));
    }

    public void connect() {
        try {
            // Only WebSocketException is caught here; any other exception from connect still
            // propagates to the caller.
            client.connect();
        } catch (WebSocketException e) {
            listener.onError(this, e.getMessage());
        }
    }

    public void disconnect() {
        client.disconnect();
    }

    public void sendMessage(String message) {
        try {
            // Any Exception from sendText becomes an onError call; the message passed on may be
            // null if the exception has none.
            client.sendText(message);
        } catch (Exception e) {
            listener.onError(this, e.getMessage());
        }
    }

    public static class Builder {
        private List<String> extensions = new ArrayList<String>();

        private List<String> protocols = new ArrayList<String>();

        private Map<String, String> headers = new HashMap<String, String>();

        private String uri;

        private int connectTimeout;

        private int soTimeout;

        private WebSocketClientListener listener;

        public Builder(String uri) {
            this.uri = uri;
        }

        public Builder setConnectTimeout(final int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder addProtocol(final String protocol) {
            protocols.add(protocol);
            return this;
        }

        public Builder addExtension(final String extension) {
            extensions.add(extension);
            return this;
        }

        public Builder addHeader(final String key, final String value) {
            // A null value, or a key that StringUtils.isEmpty rejects, is skipped without error; a
            // repeated key overwrites the earlier value in the map.
            if (value != null && !StringUtils.isEmpty(key)) {
                headers.put(key, value);
            }

            return this;
        }

        public Builder setListener(final WebSocketClientListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * IOException is declared, so failures while creating or configuring the socket reach the
         * caller instead of the listener.
         */
        public WebSocketClient build() throws IOException {

            WebSocketFactory factory = new WebSocketFactory();

            factory.setConnectionTimeout(connectTimeout);
            WebSocket client = factory.createSocket(uri);

            client.getSocket().setSoTimeout(soTimeout);

            // Set Extensions
            for (String extension : extensions) {
                client.addExtension(extension);
            }

            // Set Protocols
            for (String protocol : protocols) {
                client.addProtocol(protocol);
            }

            // Set Headers
            for (String headerKey : headers.keySet()) {
                client.addHeader(headerKey, headers.get(headerKey));
            }

            // The listener set on the builder is shared by the wrapper and the adapter it
            // registers.
            return new WebSocketClient(client, listener);
        }
    }
}
