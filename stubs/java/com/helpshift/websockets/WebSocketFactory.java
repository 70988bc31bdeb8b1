/*
 * Stand-in for the obfuscated copy of the web-socket library (com.neovisionaries:nv-websocket-client)
 * that the SDK ships under com.helpshift.websockets: it keeps the short names the SDK calls and
 * hands every call on to the served library.
 */
package com.helpshift.websockets;

import java.io.IOException;

public class WebSocketFactory {
    private final com.neovisionaries.ws.client.WebSocketFactory factory = new com.neovisionaries.ws.client.WebSocketFactory();

    /** Connection timeout in milliseconds. */
    public WebSocketFactory a(int timeout) {
        factory.setConnectionTimeout(timeout);
        return this;
    }

    /** Creates an unconnected socket for the URI. */
    public WebSocket a(String uri) throws IOException {
        return new WebSocket(factory.createSocket(uri));
    }
}
