/*
 * Stand-in for the copy of the web-socket library (com.neovisionaries:nv-websocket-client) that the
 * SDK ships under com.helpshift.websockets: it hands every call on to the served library.
 */
package com.helpshift.websockets;

public class WebSocketFrame {
    final com.neovisionaries.ws.client.WebSocketFrame frame;

    WebSocketFrame(com.neovisionaries.ws.client.WebSocketFrame frame) {
        this.frame = frame;
    }

    static WebSocketFrame of(com.neovisionaries.ws.client.WebSocketFrame frame) {
        return frame == null ? null : new WebSocketFrame(frame);
    }
}
