/*
 * Checks that LiveUpdateDM, pointed at a loopback port with nothing listening, ends up with a
 * retry scheduled and no attempt in progress. It also checks that disconnect drops both the
 * conversation and the client. The conversation comes from a ConversationManager on an in-memory
 * SupportServer for user 9.
 */
package com.helpshift.conversation.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.helpshift.SupportServer;
import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.manager.ConversationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LiveUpdateTest {
    private final SupportServer server = new SupportServer();
    private final Domain domain;
    private final ConversationManager manager;

    public LiveUpdateTest() {
        AccountRepository accounts = new AccountRepository();
        UserDM user = new UserDM(9L);
        accounts.addAccount(user);
        domain = new Domain(accounts);
        manager = new ConversationManager(new Platform(server.conversations, domain), domain, user);
    }

    @Test
    public void refusedConnectionIsRetriedUntilDisconnect() throws Exception {
        Conversation conversation = manager.createConversation("Where are my coins?", "", "", null, "", new HashMap<>());
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at once leaves that port
        // refusing connections.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        LiveUpdateDM liveUpdate = new LiveUpdateDM(domain, "ws://127.0.0.1:" + closedPort + "/live");

        liveUpdate.connect(conversation);
        // Right after connect returns, a reconnect is scheduled and no attempt is marked as
        // running.
        assertTrue(liveUpdate.isConnectScheduled);
        assertFalse(liveUpdate.isConnecting);

        liveUpdate.disconnect();
        assertNull(liveUpdate.activeConversation);
        assertNull(liveUpdate.webSocketClient);
    }
}
