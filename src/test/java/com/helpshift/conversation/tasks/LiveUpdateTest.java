package com.helpshift.conversation.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.helpshift.ConversationServer;
import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.manager.ConversationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LiveUpdateTest {
    private final ConversationServer server = new ConversationServer();
    private final Domain domain;
    private final ConversationManager manager;

    public LiveUpdateTest() {
        AccountRepository accounts = new AccountRepository();
        UserDM user = new UserDM(9L);
        accounts.addAccount(user);
        domain = new Domain(accounts);
        manager = new ConversationManager(new Platform(server, domain), domain, user);
    }

    /**
     * A one-connection web-socket server: the RFC 6455 handshake, one text frame, then it waits
     * for the client's close frame.
     */
    private static Thread pushServer(final ServerSocket socket, final AtomicReference<String> requestLine) {
        Thread thread = new Thread(() -> {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                requestLine.set(in.readLine());
                String key = null;
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                        key = line.substring(18).trim();
                    }
                }
                byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + Base64.getEncoder().encodeToString(digest) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                byte[] payload = "changed".getBytes(StandardCharsets.UTF_8);
                out.write(new byte[]{(byte) 0x81, (byte) payload.length});
                out.write(payload);
                out.flush();
                for (int b = 0; b != -1 && b != 0x88; b = client.getInputStream().read()) {
                    // Wait for the client's close frame.
                }
            } catch (Exception ignored) {
                // The test's assertions report what went wrong.
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void pushedEventFetchesTheConversation() throws Exception {
        Conversation conversation = manager.createConversation("Where are my coins?", "", "", null);
        server.agentMessage(conversation.serverId, Message.TYPE_TEXT, "They are back");
        AtomicReference<String> requestLine = new AtomicReference<>();
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread pushServer = pushServer(socket, requestLine);
            LiveUpdateDM liveUpdate = new LiveUpdateDM(domain, "ws://127.0.0.1:" + socket.getLocalPort() + "/live");

            liveUpdate.connect(conversation);
            long deadline = System.currentTimeMillis() + 10000;
            while (conversation.messages.size() < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertEquals("They are back", conversation.messages.get(1).text);
            assertTrue(requestLine.get().startsWith("GET /live?conversation=" + conversation.serverId + " "));

            liveUpdate.disconnect();
            assertNull(liveUpdate.webSocketClient);
            pushServer.join(10000);
            assertFalse(pushServer.isAlive());
        }
    }

    @Test
    public void refusedConnectionIsRetriedUntilDisconnect() throws Exception {
        Conversation conversation = manager.createConversation("Where are my coins?", "", "", null);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        LiveUpdateDM liveUpdate = new LiveUpdateDM(domain, "ws://127.0.0.1:" + closedPort + "/live");

        liveUpdate.connect(conversation);
        assertTrue(liveUpdate.isConnectScheduled);
        assertFalse(liveUpdate.isConnecting);

        liveUpdate.disconnect();
        assertNull(liveUpdate.activeConversation);
        assertNull(liveUpdate.webSocketClient);
    }
}
