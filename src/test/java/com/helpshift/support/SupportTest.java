/*
 * End-to-end tests of the support SDK. Each test points the SDK at a SupportServer on a fresh
 * domain with two published FAQs, installs it, and drives SupportActivity, HSReview and a plain
 * game activity through Robolectric. idle runs the work posted to the main looper, and screens
 * that work on their own thread are polled with await until a condition holds. Typing and taps go
 * through helpers that first require the view to be usable, so a hidden or disabled control fails
 * the test instead of being changed directly. Server-side results are read back from the
 * SupportServer.
 */
package com.helpshift.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.SupportServer;
import com.helpshift.conversation.activeconversation.message.ReviewRequestMessage;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.support.storage.PlatformKeyValueStorage;
import com.helpshift.util.HSLogger;
import com.helpshift.util.HelpshiftContext;
import com.solsatra.android.GAND.GloftDA001.R;
import com.solsatra.android.GAND.GloftDA001.TestApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private Application app;
    private String domain;
    private SupportServer server;
    /**
     * A plain activity that the Support calls start their screens from.
     */
    private ActivityController<Activity> game;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // All is a process-wide singleton; each test starts from an uninstalled help desk.
        ReflectionHelpers.setField(All.getInstance(), "installed", false);
        // A new domain for each test, so forDomain is asked for a name no earlier test used.
        domain = "support" + System.nanoTime() + ".test";
        server = SupportServer.forDomain(domain);
        // One section s1, "Payments", with FAQs f1 "Refunds" and f2 "Prices", both in English.
        server.publishFaqs(new JSONArray("[{\"publish_id\":\"s1\",\"title\":\"Payments\",\"faqs\":["
                + "{\"publish_id\":\"f1\",\"title\":\"Refunds\",\"body\":\"Ask for a refund in the store\",\"language\":\"en\"},"
                + "{\"publish_id\":\"f2\",\"title\":\"Prices\",\"body\":\"Prices differ by country\",\"language\":\"en\"}]}]"));
        // setup takes the activity through create, start and resume.
        game = Robolectric.buildActivity(Activity.class).setup();
    }

    private void install() {
        // init comes before install, and idle then runs what install posted.
        Core.init(All.getInstance());
        Core.install(app, "key", domain, "app_id", new InstallConfig.Builder().build());
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ApiConfig fields() {
        Map<String, String[]> fields = new HashMap<>();
        // Custom field level with values n and 12; later checks read 12 back at index 1.
        fields.put("level", new String[] {"n", "12"});
        return new ApiConfig.Builder().setCustomIssueFields(fields).build();
    }

    private SupportActivity open(Intent intent) {
        // setup drives the screen to resumed, and idle then runs the work it posted.
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static String text(Activity screen) {
        // Each screen checked here puts its summary in android.R.id.text1.
        return ((TextView) screen.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void workWaitsForInstallAndAFailedInstallCanBeRetried() {
        Core.init(All.getInstance());
        // The language is set before any install has happened.
        Support.setSDKLanguage("fr");
        idle();
        try {
            // A null context makes this install throw and leaves the SDK uninstalled.
            Core.install(null, "key", domain, "app_id", new InstallConfig.Builder().build());
            fail();
        } catch (NullPointerException expected) {
        }
        idle();
        // The failed install did not save the queued language.
        assertNull(new PlatformKeyValueStorage(app).getString("sdkLanguage"));

        // A successful install, then a second one with the same arguments.
        install();
        Core.install(app, "key", domain, "app_id", new InstallConfig.Builder().build());
        idle();

        // The language waited for a real install and is now stored, and the repeated install
        // started no second session.
        assertEquals("fr", new PlatformKeyValueStorage(app).getString("sdkLanguage"));
        assertEquals(1, server.getSessionsStarted());
    }

    @Test
    public void faqScreensShowTheServerFaqsWithTheCustomFields() {
        install();
        // Three screens are requested, and the section screen gets no custom fields.
        Support.showFAQs(game.get(), fields());
        Support.showSingleFAQ(game.get(), "f2", fields());
        Support.showFAQSection(game.get(), "s1");
        idle();

        // Started screens come back latest first.
        assertEquals("Payments\n  Refunds\n  Prices", text(open(shadowOf(game.get()).getNextStartedActivity())));

        // Next comes the single FAQ f2, which carries the custom fields in its intent.
        SupportActivity faqScreen = open(shadowOf(game.get()).getNextStartedActivity());
        assertEquals("Prices\n\nPrices differ by country", text(faqScreen));
        assertArrayEquals(new String[] {"n", "12"}, faqScreen.customIssueFields.get("level"));

        // Last comes the full list, showing the same single section.
        SupportActivity listScreen = open(shadowOf(game.get()).getNextStartedActivity());
        assertEquals("Payments\n  Refunds\n  Prices", text(listScreen));
        assertArrayEquals(new String[] {"n", "12"}, listScreen.customIssueFields.get("level"));
    }

    @Test
    public void fetchedFaqsAreIndexedAndTheIndexIsLoadedBack() throws Exception {
        install();
        Support.showFAQs(game.get());
        idle();
        open(shadowOf(game.get()).getNextStartedActivity());

        // A new manager reads back the index saved when the FAQ screen fetched the FAQs.
        ApiDataManager reloaded = new ApiDataManager(app);
        idle();
        // Only f2 mentions prices, in both its title and its body; no FAQ mentions shipping, so
        // that lookup finds nothing.
        assertEquals(2, reloaded.storage.findEntry("prices").weights.values().iterator().next().intValue());
        assertEquals(1, reloaded.storage.findEntry("refund").count);
        assertNull(reloaded.storage.findEntry("shipping"));
    }

    @Test
    public void otherScreensOpen() {
        install();
        // The dynamic form starts from the game activity, while the rate alert, given no activity,
        // starts from the application.
        Support.showDynamicForm(game.get(), "Need help?", Arrays.asList("Payments", "Bugs"));
        Support.showAlertToRateApp("Dragons", null);
        idle();

        // Read from the application's started list, not the game's.
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(HSReview.class.getName(), review.getComponent().getClassName());
        // The review screen asks about the app name it was given.
        assertEquals("Rate Dragons?", text(Robolectric.buildActivity(HSReview.class, review).setup().get()));
        assertEquals("Need help?\nPayments\nBugs", text(open(shadowOf(game.get()).getNextStartedActivity())));
    }

    /** Idles the main looper until the condition holds; the screens do their domain work on their own thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all, idling before each check and then every ten milliseconds, so results
        // posted back to the main looper arrive before the condition is read.
        long deadline = System.currentTimeMillis() + 10000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    private ActivityController<SupportActivity> openConversation() {
        // Opens with the custom fields, and the intent must ask for conversation mode.
        Support.showConversation(game.get(), fields());
        idle();
        Intent conversation = shadowOf(game.get()).getNextStartedActivity();
        assertEquals("conversation", conversation.getStringExtra("mode"));
        // The controller is returned so a caller can finish and destroy the screen.
        return Robolectric.buildActivity(SupportActivity.class, conversation).setup();
    }

    private static ConversationManager manager() {
        return HelpshiftContext.getCoreApi().getConversationManagerFactory().getActiveManager();
    }

    /** Types as a user can: only into a field that is shown and enabled. */
    private static void type(EditText field, String text) {
        assertTrue(field.isShown() && field.isEnabled());
        // setText fires the field's text watchers as typing would.
        field.setText(text);
    }

    private static void tap(View view) {
        // Fails unless the view accepts the click as a user's tap would.
        assertTrue(shadowOf(view).checkedPerformClick());
    }

    private static String error(EditText field) {
        // A missing error becomes "null", so callers can compare strings without null checks.
        return String.valueOf(field.getError());
    }

    private static String row(ConversationScreen screen, int index) {
        // Rows are TextViews whose text starts with the sender, such as "Me: ".
        return ((TextView) screen.messageList.getChildAt(index)).getText().toString();
    }

    /**
     * A one-connection web-socket server on this machine: the RFC 6455 handshake, then one text
     * frame once push is counted down, then it waits for the client's close frame.
     */
    private static Thread liveUpdateServer(ServerSocket socket, CountDownLatch connected, CountDownLatch push) {
        Thread thread = new Thread(() -> {
            try (Socket client = socket.accept()) {
                // A ten-second read timeout keeps a silent client from blocking this thread for
                // good.
                client.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                String key = null;
                // Reads the request headers up to the blank line that ends them.
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                        // "sec-websocket-key:" is 18 characters long, so the rest of the line is
                        // the key.
                        key = line.substring(18).trim();
                    }
                }
                // The accept value is the Base64 SHA-1 of the key joined with the protocol's fixed
                // GUID.
                byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + Base64.getEncoder().encodeToString(digest) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                // Counted down only after the handshake reply is flushed.
                connected.countDown();
                push.await();
                // 0x81 marks a final text frame and 7 is its unmasked length, matching the seven
                // bytes of "changed".
                out.write(new byte[] {(byte) 0x81, 7});
                out.write("changed".getBytes(StandardCharsets.UTF_8));
                out.flush();
                // 0x88 marks a final close frame, and -1 means the client closed the stream.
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
    public void aConversationIsCreatedShownKeptAndUpdatedLive() throws Exception {
        install();
        // Port 0 with a backlog of 1 on loopback; the socket closes when the test ends.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Points the SDK's live updates at this socket.
            TestApplication.setting(app, "HS_LIVE_UPDATE_URL", "ws://127.0.0.1:" + socket.getLocalPort() + "/live");
            CountDownLatch connected = new CountDownLatch(1);
            CountDownLatch push = new CountDownLatch(1);
            Thread liveUpdates = liveUpdateServer(socket, connected, push);

            // No conversation yet: the screen opens on the form, and a sent form shows the conversation.
            ActivityController<SupportActivity> first = openConversation();
            ConversationScreen screen = first.get().conversationScreen;
            type(screen.titleField, "My coins are gone");
            type(screen.subjectField, "Coins");
            tap(screen.formSendButton);
            // The conversation is created off the main thread, so the list is awaited.
            await(() -> screen.messageList != null && screen.messageList.getChildCount() == 1);
            assertEquals("Me: My coins are gone", row(screen, 0));

            // The conversation on screen listens for live updates: an agent's reply appears.
            assertTrue(connected.await(10, TimeUnit.SECONDS));
            // The reply is stored on the server before the push, and the pushed frame carries only
            // "changed", so the new row comes from the server's copy.
            server.conversations.agentMessage(screen.coordinator.getConversation().serverId, 1, "Your coins are back");
            push.countDown();
            await(() -> screen.messageList.getChildCount() == 2);
            assertEquals("Agent: Your coins are back", row(screen, 1));

            // Leaving the screen disconnects; reopening it shows the same conversation.
            first.get().finish();
            // Finishing and then running the lifecycle to destroy makes the screen leave as a user
            // would.
            first.pause().stop().destroy();
            // The server thread ends once it reads the client's close frame or the stream ends.
            liveUpdates.join(10000);
            assertFalse(liveUpdates.isAlive());
            ConversationScreen reopened = openConversation().get().conversationScreen;
            await(() -> reopened.messageList != null && reopened.messageList.getChildCount() == 2);
            // On reopening there is no form: the screen goes straight to the kept conversation.
            assertNull(reopened.titleField);
            assertEquals("Me: My coins are gone", row(reopened, 0));
        }
    }

    @Test
    public void theFormChecksItsFieldsAndOffersMatchingFaqsBeforeCreating() throws Exception {
        HashMap<String, Serializable> config = new HashMap<>();
        // The server's config requires an email, set before install.
        config.put("requireEmail", true);
        server.setConfig(config);
        install();
        // The FAQ screens, opened with custom fields, offer to contact support with them.
        Support.showFAQs(game.get(), fields());
        idle();
        SupportActivity faqs = open(shadowOf(game.get()).getNextStartedActivity());
        tap(faqs.contactButton);
        SupportActivity support = open(shadowOf(faqs).getNextStartedActivity());
        ConversationScreen screen = support.conversationScreen;
        // The title hint changing to hs_empty marks the form as ready.
        await(() -> app.getString(R.string.hs_empty).equals(String.valueOf(screen.titleField.getHint())));
        // With an email required, the empty email field shows its error at once.
        assertEquals("An email is needed to reply to you", error(screen.emailField));

        // Mistakes show their errors, and a send with them creates nothing.
        type(screen.titleField, "lag");
        type(screen.subjectField, "?!");
        type(screen.emailField, "someone@");
        // Each field is checked on the screen's own thread: wait for all three results.
        await(() -> "Please use letters or digits".equals(error(screen.subjectField))
                && "Please write a few more words".equals(error(screen.titleField))
                && "Please enter a valid email".equals(error(screen.emailField)));
        // This send must create nothing, and the inbox is checked as empty later.
        tap(screen.formSendButton);
        // Clearing the email brings back the required error.
        type(screen.emailField, "");
        await(() -> "An email is needed to reply to you".equals(error(screen.emailField)));

        type(screen.titleField, "I want a refund");
        type(screen.subjectField, "Purchases");
        type(screen.emailField, "someone@example.com");
        await(() -> screen.subjectField.getError() == null && screen.titleField.getError() == null
                && screen.emailField.getError() == null);

        // A send first offers the published FAQs that match; the form can be sent again, and a tap opens one.
        tap(screen.formSendButton);
        await(() -> screen.suggestionList.getChildCount() == 1 && screen.formSendButton.isEnabled());
        assertEquals("Refunds", ((TextView) screen.suggestionList.getChildAt(0)).getText().toString());
        // The send that offered suggestions created no conversation.
        assertTrue(manager().getInboxState().isEmpty());
        tap(screen.suggestionList.getChildAt(0));
        idle();
        Intent faq = shadowOf(support).getNextStartedActivity();
        assertEquals("faq", faq.getStringExtra("mode"));
        // The tapped suggestion opens f1 in faq mode.
        assertEquals("f1", faq.getStringExtra("id"));

        // Its Contact us opens a new form with the same custom fields, and the form offers them again.
        // A tap on the attach text picks an image: the text goes and Send stays.
        support.finish();
        SupportActivity suggested = open(faq);
        tap(suggested.contactButton);
        SupportActivity next = open(shadowOf(suggested).getNextStartedActivity());
        ConversationScreen form = next.conversationScreen;
        type(form.titleField, "I want a refund");
        type(form.subjectField, "Purchases");
        type(form.emailField, "someone@example.com");
        // The file the picker will return, three bytes long.
        File shot = new File(app.getFilesDir(), "shot.png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        tap(form.linkText);
        ShadowActivity.IntentForResult picker = shadowOf(next).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // The picker answers with the file's URI.
        shadowOf(next).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The attachment line names the file and its size, and the link text is hidden.
        await(() -> "shot.png (3 bytes)".equals(form.attachmentText.getText().toString()) && form.linkText.getVisibility() == View.GONE);
        tap(form.formSendButton);
        // A new form offers the suggestions again before it creates anything.
        await(() -> form.suggestionList.getChildCount() == 1 && form.formSendButton.isEnabled());

        // The next send creates the conversation; the server keeps what the user and the game gave,
        // and the FAQ opened before it.
        tap(form.formSendButton);
        await(() -> form.messageList != null && form.messageList.getChildCount() == 1);
        // The server record holds the subject, the attachment name and its Base64 content, the
        // email, the custom fields and the title of the opened FAQ.
        JSONObject created = server.conversations.getConversation(form.coordinator.getConversation().serverId);
        assertEquals("Purchases", created.getString("subject"));
        assertEquals("shot.png", created.getString("attachment"));
        assertArrayEquals(new byte[] {1, 2, 3}, Base64.getDecoder().decode(created.getString("attachment_content")));
        assertEquals("someone@example.com", created.getString("email"));
        assertEquals("12", new JSONObject(created.getString("custom_fields")).getJSONArray("level").getString(1));
        assertEquals("Refunds", created.getString("search_query"));
        assertEquals(1, manager().getInboxState().size());
        // That FAQ names no later conversation's search.
        assertEquals("crash", manager().createConversation("The game crashes", "crash", "", null, "", new HashMap<>()).searchQuery);
    }

    /** Taps a star of a shown, enabled rating bar as a finger would. */
    private static void tapStar(RatingBar bar, int star) {
        assertTrue(bar.isShown() && bar.isEnabled());
        // Centre of the chosen star: left padding plus (star - 0.5) star widths; with no padding,
        // a width of 500 and 5 stars, star 4 gives x = 350.
        float x = bar.getPaddingLeft() + (star - 0.5f) * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // Down then up at the same point and time, at half the bar's height.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void aConversationIsAnsweredReviewedResolvedAndRated() throws Exception {
        install();
        // An older conversation of the user's, started on another device.
        Map<String, String> older = new HashMap<>();
        // Posted straight to the server, so it appears only once history is loaded.
        older.put("user_id", "1");
        older.put("message", "Where is my castle?");
        server.conversations.makeRequest("POST", "/conversations/", older);
        // Created through the SDK, so this is the conversation the screen opens on.
        Conversation conversation = manager().createConversation("The game crashes on start", "", "Crash", null, "", new HashMap<>());
        ActivityController<SupportActivity> support = openConversation();
        ConversationScreen first = support.get().conversationScreen;
        // An open conversation offers no rating and shows no one typing, and an empty reply cannot be sent.
        await(() -> first.sendButton != null && !first.sendButton.isEnabled());
        assertEquals(View.GONE, first.ratingPanel.getVisibility());
        assertEquals("", first.typingText.getText().toString());

        // The older conversations load above it; the server has no more.
        tap(first.historyButton);
        // Two rows, the older conversation's message above the current one, and no more history to
        // load.
        await(() -> first.messageList.getChildCount() == 2 && !first.historyButton.isEnabled());
        assertEquals("Me: Where is my castle?", row(first, 0));
        assertEquals("Me: The game crashes on start", row(first, 1));
        support.get().finish();
        support.pause().stop().destroy();
        // Reopening still shows two rows for the same conversation.
        ConversationScreen screen = openConversation().get().conversationScreen;
        await(() -> screen.messageList != null && screen.messageList.getChildCount() == 2);
        assertEquals(conversation.serverId, screen.coordinator.getConversation().serverId);

        type(screen.input, "It happens after the logo");
        await(() -> screen.sendButton.isEnabled());
        tap(screen.sendButton);
        await(() -> screen.messageList.getChildCount() == 3 && !row(screen, 2).endsWith("…"));
        assertEquals("Me: It happens after the logo", row(screen, 2));
        // Message 0 on the server is the opening text and message 1 the reply.
        assertEquals("It happens after the logo", server.conversations.getConversation(conversation.serverId).getJSONArray("messages").getJSONObject(1).getString("body"));

        // The agent answers (type 1), asks for a review (6) and asks whether the issue is solved (2);
        // a refresh brings them in.
        server.conversations.agentMessage(conversation.serverId, 1, "Please update the game");
        server.conversations.agentMessage(conversation.serverId, 6, "Please rate the game");
        server.conversations.agentMessage(conversation.serverId, 2, "Solved?");
        tap(screen.refreshButton);
        // Six rows, the three from before plus the three agent messages; viewing them also clears
        // the unread count.
        await(() -> screen.messageList.getChildCount() == 6 && screen.acceptButton.getVisibility() == View.VISIBLE
                && conversation.getUnreadCount() == 0);
        assertEquals("Agent: Please update the game", row(screen, 3));
        // While the solved question is pending, the input is hidden and no rating is offered.
        assertEquals(View.GONE, screen.input.getVisibility());
        assertEquals(View.GONE, screen.ratingPanel.getVisibility());
        assertEquals("", screen.typingText.getText().toString());

        // Row 4 is the review request; rows run one ahead of conversation.messages because the
        // older conversation's row comes first, so it is messages.get(3).
        tap(screen.messageList.getChildAt(4));
        await(() -> ((ReviewRequestMessage) conversation.messages.get(3)).attributes.containsKey("reviewed"));

        tap(screen.acceptButton);
        // Accepting adds the user's reply row and shows the rating panel.
        await(() -> screen.ratingPanel.getVisibility() == View.VISIBLE && screen.messageList.getChildCount() == 7);
        assertEquals("Me: Yes, solved", row(screen, 6));
        assertEquals(IssueState.RESOLUTION_ACCEPTED, conversation.issueState);
        // The server stores the accepted state as 2.
        assertEquals(2, server.conversations.getConversation(conversation.serverId).getInt("state"));
        assertEquals(app.getString(R.string.hs_conversation_ended), screen.footerText.getText().toString());

        // A star tap rates with the feedback written beside it; once rated, the rating goes.
        type(screen.feedbackField, "quick");
        // Typed first, because the star tap is what sends the rating.
        tapStar(screen.ratingBar, 4);
        await(() -> conversation.csatRating == 4 && screen.ratingPanel.getVisibility() == View.GONE);
        assertEquals(4, server.conversations.getConversation(conversation.serverId).getInt("rating"));
        assertEquals("quick", server.conversations.getConversation(conversation.serverId).getString("feedback"));
        // Rating also shows an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theMetadataFetcherAnswersItsSnapshot() {
        install();
        Map<String, Object> meta = new HashMap<>();
        meta.put("level", 12);
        // The callback builds a snapshot of the map each time it is called.
        Support.setMetadataCallback(() -> new MetadataSnapshot(meta));
        idle();

        // The callback stored by the SDK answers with the map that went into the snapshot.
        assertEquals(meta, SupportInternal.metadataCallback.call());
    }

    @Test
    public void foregroundAndBackgroundRunTheSupportWork() {
        HashMap<String, Serializable> config = new HashMap<>();
        // Periodic review is on with interval 2, and the last foreground is expected to open the
        // review prompt.
        config.put("periodicReviewEnabled", true);
        config.put("periodicReviewInterval", 2);
        server.setConfig(config);
        HSLogger.getAll();
        // An error logged through HSLogger before install.
        HSLogger.e("Game", "crash", new IllegalStateException("boom"));
        install();
        assertEquals(1, server.getSessionsStarted());
        // Install started one session and sent the error logged before it.
        assertEquals(1, server.getErrorReports().size());

        Support.showFAQs(game.get());
        idle();
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(game.get()).getNextStartedActivity()).setup();
        // With both activities stopped the app is in the background: the session is closed and the
        // FAQ screen's analytics event is on the server.
        game.pause().stop();
        screen.pause().stop();
        idle();
        assertFalse(server.isSessionOpen());
        assertEquals("faqs", server.getAnalyticsEvents().values().iterator().next().get("screen"));

        // Cleared so the next started activity can only come from the coming foreground.
        shadowOf(app).clearNextStartedActivities();
        screen.start();
        idle();
        // The screen's start brings the app back to the foreground and opens a second session.
        assertEquals(2, server.getSessionsStarted());
        assertTrue(server.isSessionOpen());
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(HSReview.class.getName(), review.getComponent().getClassName());
    }

    @Test
    public void requestsMadeOfflineAreSentOnTheNextForeground() {
        install();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Core.registerDeviceToken(game.get(), "token-2");
        idle();
        // The token registered while offline has not reached the server.
        assertNull(server.getDeviceToken());

        game.pause().stop();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, the new foreground sends the held request.
        game.start();
        idle();
        assertEquals("token-2", server.getDeviceToken());
    }
}
