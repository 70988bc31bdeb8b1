package com.helpshift.conversation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.helpshift.ConversationServer;
import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.ConversationSettings;
import com.helpshift.conversation.dto.ImageAttachment;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.support.ConversationScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewConversationTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formValidatesSuggestsFaqsThenCreatesAndShowsTheConversation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ConversationServer server = new ConversationServer();
        server.addFaq("How to restore purchases");
        AccountRepository accounts = new AccountRepository();
        UserDM user = new UserDM(7L);
        accounts.addAccount(user);
        Domain domain = new Domain(accounts);
        Platform platform = new Platform(server, domain);
        ConversationManager manager = new ConversationManager(platform, domain, user);
        Map<String, Object> config = new HashMap<>();
        config.put("gotoConversationAfterContactUs", true);
        ConversationScreen screen = new ConversationScreen(activity, root, platform, domain, user, manager,
                new ConversationSettings(config), null, activity.getMainExecutor());

        screen.showForm();
        idle();
        assertEquals(activity.getString(com.solsatra.android.GAND.GloftDA001.R.string.hs_empty), screen.titleField.getHint().toString());

        screen.titleField.setText("hey");
        screen.emailField.setText("someone@");
        screen.subjectField.setText("?!");
        idle();
        assertEquals("Please write a few more words", screen.titleField.getError().toString());
        assertEquals("Please enter a valid email", screen.emailField.getError().toString());
        assertEquals("Please use letters or digits", screen.subjectField.getError().toString());

        screen.titleField.setText("");
        idle();
        assertEquals("This field is required", screen.titleField.getError().toString());

        screen.titleField.setText("I lost my purchases");
        screen.emailField.setText("someone@example.com");
        screen.subjectField.setText("Purchases");
        screen.formPresenter.onAttachmentPicked(new ImageAttachment("/tmp/shot.png", "shot.png", 42));
        idle();
        assertNull(screen.titleField.getError());
        assertNull(screen.emailField.getError());
        assertEquals("shot.png (42 bytes)", screen.attachmentText.getText().toString());

        // While refreshing, sending first shows the FAQs that match the draft.
        screen.formPresenter.setRefreshing(true);
        screen.formPresenter.send(true);
        idle();
        assertEquals("[How to restore purchases]", screen.suggestions.toString());
        assertNull(manager.latestConversation());

        screen.formPresenter.send(false);
        idle();
        Conversation created = manager.latestConversation();
        assertNotNull(created.serverId);
        assertEquals("I lost my purchases", server.getConversation(created.serverId).optJSONArray("messages").optJSONObject(0).optString("body"));
        assertEquals("Purchases", server.getConversation(created.serverId).optString("subject"));
        assertNotNull(screen.messageList);
        assertTrue(screen.messageList.getChildCount() == 1);
    }
}
