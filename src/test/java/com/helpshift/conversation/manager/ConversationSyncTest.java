/*
 * Drives ConversationManager and ConversationMerger for user 5 against an in-memory SupportServer,
 * whose conversations endpoint serves as the Platform's transport. The first test mixes
 * conversations created on the server through that endpoint with one local, unsent conversation.
 * It then pages history, reloads to upload the local one, and resets a pre-issue on both sides.
 * The second test feeds the merger duplicate server conversations and reads back what the DAO
 * stored.
 */
package com.helpshift.conversation.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.helpshift.SupportServer;
import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConversationSyncTest {
    private final SupportServer server = new SupportServer();
    private final UserDM user = new UserDM(5L);
    private final Domain domain;
    private final Platform platform;

    public ConversationSyncTest() {
        AccountRepository accounts = new AccountRepository();
        // The user is registered before the Domain is built from the repository.
        accounts.addAccount(user);
        domain = new Domain(accounts);
        platform = new Platform(server.conversations, domain);
    }

    /**
     * Posts straight to the server as user 5 and returns the server id parsed from its reply.
     */
    private String createOnServer(String text) {
        Map<String, String> body = new HashMap<>();
        body.put("user_id", "5");
        body.put("message", text);
        return platform.getResponseParser().parseConversation(server.conversations.makeRequest("POST", "/conversations/", body).body).serverId;
    }

    @Test
    public void syncPagesHistoryAndResetsPreIssue() throws InterruptedException {
        // Three conversations started on another device, and one this device has not yet sent.
        createOnServer("first");
        createOnServer("second");
        String third = createOnServer("third");
        ConversationManager manager = new ConversationManagerFactory(platform, domain, domain.getAccountManager()).getActiveManager();
        Conversation local = new Conversation();
        local.title = "offline";
        local.createdAt = Long.MAX_VALUE;
        local.messages.add(new Message(null, false, "offline", null));
        local.setDependencies(platform, domain, user);
        // Stored only through the DAO, so the server has no record of it until the reload.
        platform.getConversationDAO().insertConversations(new ArrayList<>(Arrays.asList(local)));

        Thread.sleep(5);
        // The newest page of older conversations holds two; the server still has one older.
        assertTrue(manager.loadHistory());
        // Three is the local conversation plus a page of two; the second call reports no more
        // history, and the oldest server conversation makes four.
        assertEquals(3, manager.getInboxState().size());
        assertFalse(manager.loadHistory());
        assertEquals(4, manager.getInboxState().size());

        // A reload uploads the unsent conversation.
        manager.reload();
        // The upload gave the local object a server id, and its first message on the server
        // carries the local text.
        assertEquals("offline", server.conversations.getConversation(local.serverId).optJSONArray("messages").optJSONObject(0).optString("body"));

        Conversation thirdLocal = null;
        // The last conversation whose server id matches the third one wins, and none would leave
        // null.
        for (Conversation conversation : manager.getInboxState()) {
            thirdLocal = third.equals(conversation.serverId) ? conversation : thirdLocal;
        }
        manager.resetPreIssue(thirdLocal);
        // The reset reaches both the local object and the server record.
        assertEquals(IssueState.REJECTED, thirdLocal.issueState);
        assertEquals(IssueState.REJECTED.getValue(), server.conversations.getConversation(third).optInt("state"));
    }

    /**
     * Two pairs of duplicates among the unmatched server conversations: each later copy keeps the
     * earlier one's messages, and only the earlier copies are dropped.
     */
    @Test
    public void mergerDropsTheEarlierDuplicateOfEachPair() {
        List<Conversation> backend = new ArrayList<>();
        // Indexes 0 and 3 share s1/p1, and 1 and 2 share s2/p2; createdAt equals the index.
        String[][] pairs = {{"s1", "p1"}, {"s2", "p2"}, {"s2", "p2"}, {"s1", "p1"}};
        for (int i = 0; i < pairs.length; i++) {
            Conversation conversation = new Conversation();
            conversation.serverId = pairs[i][0];
            conversation.preIssueId = pairs[i][1];
            conversation.createdAt = i;
            conversation.messages.add(new Message("m" + i, false, "text " + i, null));
            backend.add(conversation);
        }
        new ConversationMerger(platform, domain, user).mergeConversations(backend);

        List<Conversation> stored = platform.getConversationDAO().readConversations(5L);
        // Two survive, created at 2 and 3, and each holds two messages: its own and the one from
        // index 1 or 0.
        assertEquals(2, stored.size());
        List<Long> createdAt = new ArrayList<>();
        for (Conversation conversation : stored) {
            createdAt.add(conversation.createdAt);
            assertEquals(2, conversation.messages.size());
        }
        assertTrue(createdAt.contains(2L) && createdAt.contains(3L));
    }

}
