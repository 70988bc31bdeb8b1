/*
 * Stand-in for the obfuscated copy of the web-socket library (com.neovisionaries:nv-websocket-client)
 * that the SDK ships under com.helpshift.websockets: it keeps the short names the SDK calls and
 * hands every call on to the served library.
 */
package com.helpshift.websockets;

import java.util.List;
import java.util.Map;

/**
 * The library's listener under its short names; the comment after each names the library's event.
 */
public interface WebSocketListener {
    void a(WebSocket webSocket, Map<String, List<String>> headers) throws Exception; // connected

    void b(WebSocket webSocket, WebSocketException cause) throws Exception; // connect error

    void a(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception; // disconnected

    void b(WebSocket webSocket, WebSocketException cause, byte[] compressed) throws Exception; // message decompression error

    void a(WebSocket webSocket, String text) throws Exception; // text message

    void a(WebSocket webSocket, WebSocketException cause, byte[] data) throws Exception; // text message error

    void a(WebSocket webSocket, WebSocketException cause, WebSocketFrame frame) throws Exception; // frame error

    void a(WebSocket webSocket, WebSocketException cause) throws Exception; // error

    void a(WebSocket webSocket, ThreadType threadType, Thread thread) throws Exception; // thread created

    void a(WebSocket webSocket, WebSocketException cause, List<WebSocketFrame> frames) throws Exception; // message error

    void a(WebSocket webSocket, WebSocketFrame frame) throws Exception; // frame

    void a(WebSocket webSocket, WebSocketState newState) throws Exception; // state changed

    void a(WebSocket webSocket, String requestLine, List<String[]> headers) throws Exception; // sending handshake

    void a(WebSocket webSocket, Throwable cause) throws Exception; // callback error

    void a(WebSocket webSocket, byte[] binary) throws Exception; // binary message

    void b(WebSocket webSocket, ThreadType threadType, Thread thread) throws Exception; // thread started

    void b(WebSocket webSocket, WebSocketException cause, WebSocketFrame frame) throws Exception; // send error

    void b(WebSocket webSocket, WebSocketFrame frame) throws Exception; // continuation frame

    void c(WebSocket webSocket, ThreadType threadType, Thread thread) throws Exception; // thread stopping

    void c(WebSocket webSocket, WebSocketFrame frame) throws Exception; // text frame

    void d(WebSocket webSocket, WebSocketFrame frame) throws Exception; // binary frame

    void e(WebSocket webSocket, WebSocketFrame frame) throws Exception; // close frame

    void f(WebSocket webSocket, WebSocketFrame frame) throws Exception; // ping frame

    void g(WebSocket webSocket, WebSocketFrame frame) throws Exception; // pong frame

    void h(WebSocket webSocket, WebSocketFrame frame) throws Exception; // sending frame

    void i(WebSocket webSocket, WebSocketFrame frame) throws Exception; // frame sent

    void j(WebSocket webSocket, WebSocketFrame frame) throws Exception; // frame unsent
}
