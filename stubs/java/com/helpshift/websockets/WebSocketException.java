/*
 * Stand-in for the copy of the web-socket library (com.neovisionaries:nv-websocket-client) that the
 * SDK ships under com.helpshift.websockets: it hands every call on to the served library.
 */
package com.helpshift.websockets;

public class WebSocketException extends Exception {
    public WebSocketException(com.neovisionaries.ws.client.WebSocketException cause) {
        super(cause.getMessage(), cause);
    }
}
