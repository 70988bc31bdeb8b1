package com.helpshift.conversation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.helpshift.ConversationServer;
import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.ConversationSettings;
import com.helpshift.conversation.activeconversation.message.MarkableMessage;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.support.ConversationScreen;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActiveConversationTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ConversationScreen screen, int index) {
        return ((TextView) screen.messageList.getChildAt(index)).getText().toString();
    }

    @Test
    public void sendReplyResolveAndRate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ConversationServer server = new ConversationServer();
        AccountRepository accounts = new AccountRepository();
        UserDM user = new UserDM(3L);
        accounts.addAccount(user);
        Domain domain = new Domain(accounts);
        Platform platform = new Platform(server, domain);
        ConversationManager manager = new ConversationManager(platform, domain, user);
        Conversation conversation = manager.createConversation("The game crashes on start", "", "Crash", null);
        ConversationScreen screen = new ConversationScreen(activity, root, platform, domain, user, manager,
                new ConversationSettings(Collections.<String, Object>emptyMap()), null, activity.getMainExecutor());

        screen.showConversation(conversation.localId);
        idle();
        assertEquals(View.VISIBLE, screen.input.getVisibility());

        screen.input.setText("It happens after the logo");
        screen.sendButton.performClick();
        idle();
        JSONArray serverMessages = server.getConversation(conversation.serverId).getJSONArray("messages");
        assertEquals("It happens after the logo", serverMessages.getJSONObject(1).getString("body"));
        assertEquals("Me: It happens after the logo", row(screen, 1));

        // The agent answers and asks whether the issue is solved; a refresh brings both in.
        server.agentMessage(conversation.serverId, Message.TYPE_TEXT, "Please update the game");
        server.agentMessage(conversation.serverId, Message.TYPE_RESOLUTION_REQUEST, "Solved?");
        screen.coordinator.refresh();
        idle();
        assertEquals("Agent: Please update the game", row(screen, 2));
        assertTrue(((MarkableMessage) conversation.messages.get(2)).seen);
        assertEquals(0, conversation.getUnreadCount());
        assertEquals(View.VISIBLE, screen.acceptButton.getVisibility());
        assertEquals(View.GONE, screen.input.getVisibility());

        screen.acceptButton.performClick();
        idle();
        assertEquals(IssueState.RESOLUTION_ACCEPTED, conversation.issueState);
        assertEquals(2, server.getConversation(conversation.serverId).getInt("state"));
        assertEquals(activity.getString(com.solsatra.android.GAND.GloftDA001.R.string.hs_conversation_ended), screen.footerText.getText().toString());
        assertEquals(View.VISIBLE, screen.ratingBar.getVisibility());

        screen.coordinator.submitCsat(4, "quick");
        idle();
        assertEquals(4, conversation.csatRating);
        JSONArray afterRating = server.getConversation(conversation.serverId).getJSONArray("messages");
        assertEquals("quick", afterRating.getJSONObject(afterRating.length() - 1).getString("body"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
