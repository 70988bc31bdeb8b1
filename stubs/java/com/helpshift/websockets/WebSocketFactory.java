/*
 * Stand-in for the copy of the web-socket library (com.neovisionaries:nv-websocket-client) that the
 * SDK ships under com.helpshift.websockets: it hands every call on to the served library.
 */
package com.helpshift.websockets;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class WebSocketFactory {
    private final com.neovisionaries.ws.client.WebSocketFactory factory = new com.neovisionaries.ws.client.WebSocketFactory();

    /** Connection timeout in milliseconds. */
    public WebSocketFactory setConnectionTimeout(int timeout) {
        factory.setConnectionTimeout(timeout);
        return this;
    }

    /**
     * Creates an unconnected web-socket for the URI. Its TCP socket is made here, so that getSocket() can
     * set options on it before connecting.
     */
    public WebSocket createSocket(String uri) throws IOException {
        Socket socket = new Socket();
        com.neovisionaries.ws.client.WebSocketFactory prepared = new com.neovisionaries.ws.client.WebSocketFactory(factory);
        prepared.setSocketFactory(new PreparedSocketFactory(socket));
        return new WebSocket(prepared.createSocket(uri), socket);
    }

    /**
     * Hands the library the prepared socket first; a further attempt gets a new one with the
     * same read timeout.
     */
    private static class PreparedSocketFactory extends SocketFactory {
        private final Socket prepared;
        private boolean used;

        PreparedSocketFactory(Socket prepared) {
            this.prepared = prepared;
        }

        @Override
        public synchronized Socket createSocket() throws IOException {
            if (!used) {
                used = true;
                return prepared;
            }
            Socket socket = new Socket();
            socket.setSoTimeout(prepared.getSoTimeout());
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return SocketFactory.getDefault().createSocket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return SocketFactory.getDefault().createSocket(host, port, localHost, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return SocketFactory.getDefault().createSocket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return SocketFactory.getDefault().createSocket(address, port, localAddress, localPort);
        }
    }
}
