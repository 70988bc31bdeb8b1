/*
 * Robolectric tests for the Helpshift bridge: each test starts from a freshly initialized SDK
 * against a support server keyed by a unique domain. They check what reaches the engine through
 * EngineCalls, what the game activity starts, which notifications are posted and what is stored.
 * Most bridge calls do their work on the main looper, so each test drains it before asserting.
 */
package com.solsatra.helpshift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.All;
import com.google.firebase.iid.FirebaseInstanceId;
import com.helpshift.SupportServer;
import com.helpshift.support.SupportActivity;
import com.helpshift.support.storage.PlatformKeyValueStorage;
import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpshiftTest {

    /**
     * Application context shared by Initialize, key-value storage and notification lookups.
     */
    private Application app;
    /**
     * Unique per test, so the unread count and device token set on SupportServer never carry over
     * between tests.
     */
    private String domain;
    /**
     * The activity handed to SUtils; intents started by the bridge are read back from its shadow.
     */
    private Activity game;

    @Before
    public void setUp() {
        // The game loads the engine before the engine calls the bridge.
        System.loadLibrary("Game");
        app = RuntimeEnvironment.getApplication();
        // Clearing these flags lets Initialize run its full setup again in every test rather than
        // seeing state from an earlier one.
        ReflectionHelpers.setField(All.getInstance(), "installed", false);
        ReflectionHelpers.setStaticField(Helpshift.class, "s_nativeSDKInitialized", false);
        domain = "bridge" + System.nanoTime() + ".test";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is registered before Initialize, so the screens the bridge launches start
        // from it.
        SUtils.setActivity(game);
        Helpshift.Initialize(app, "key", domain, "app_id");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initializeSetsLanguageAndFields() {
        assertTrue(Helpshift.IsNativeSDKInitialized());
        Helpshift.SetLanguage("de");
        Helpshift.SetCustomDataField("level", "12", "n");
        Helpshift.ShowFAQs();
        Helpshift.ResetDataFields();
        Helpshift.ShowSingleFAQ("f1");
        shadowOf(Looper.getMainLooper()).idle();
        // The language is expected in the SDK's own key-value storage under "sdkLanguage".
        assertEquals("de", new PlatformKeyValueStorage(app).getString("sdkLanguage"));
        Intent faq = shadowOf(game).getNextStartedActivity();
        assertEquals("faq", faq.getStringExtra("mode"));
        // The first started intent comes from ShowFAQs, in "faq" mode, and its config holds an
        // empty customIssueFields map.
        assertEquals("{}", ((Map) faq.getSerializableExtra("config")).get("customIssueFields").toString());
        Map fields = (Map) ((Map) shadowOf(game).getNextStartedActivity().getSerializableExtra("config")).get("customIssueFields");
        // The field from SetCustomDataField("level", "12", "n") is expected as a two-element
        // array, the third argument first and the value second.
        assertArrayEquals(new String[] {"n", "12"}, (String[]) fields.get("level"));
    }

    @Test
    public void unreadCountReachesTheEngine() {
        SupportServer.forDomain(domain).setUnreadCount(4);
        // Before Initialize the bridge has no handler, and no count is asked for.
        ReflectionHelpers.setStaticField(Helpshift.class, "s_nativeSDKInitialized", false);
        ReflectionHelpers.setStaticField(Helpshift.class, "s_UnreadMessagesCountHandler", null);
        // Marked here so the assertion below sees only calls made after this point.
        EngineCalls before = EngineCalls.mark();
        Helpshift.RequestUnreadMessagesCount();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(before.has("Helpshift.nativeUnreadMessagesCountReceived("));

        // Initializing again sets the handler back, so the same request now delivers the server's
        // count of 4.
        Helpshift.Initialize(app, "key", domain, "app_id");
        EngineCalls engine = EngineCalls.mark();
        Helpshift.RequestUnreadMessagesCount();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.has("Helpshift.nativeUnreadMessagesCountReceived(4)"));
    }

    @Test
    public void pushAndToken() {
        SupportServer.forDomain(domain).setUnreadCount(2);
        Map<String, String> data = new HashMap<>();
        data.put("origin", "helpshift");
        data.put("alert", "Reply");
        // A message is claimed only when its origin is "helpshift"; the same data with another
        // origin returns false.
        assertTrue(Helpshift.onMessageReceived(app, new RemoteMessage(data)));
        data.put("origin", "other");
        assertFalse(Helpshift.onMessageReceived(app, new RemoteMessage(data)));
        Helpshift.RegisterDeviceToken();
        shadowOf(Looper.getMainLooper()).idle();
        // The support push is shown with the server's unread count.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The assertions expect the first posted notification to carry the message's alert as its
        // text.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Reply", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, notification.number);
        // RegisterDeviceToken is expected to pass the current Firebase token to the support server
        // for this domain.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SupportServer.forDomain(domain).getDeviceToken());
    }

    @Test
    public void sessionsReachTheEngine() {
        EngineCalls engine = EngineCalls.mark();
        Helpshift.ShowFAQs();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent that ShowFAQs started is used to build the real support screen; setup takes
        // it through create, start and resume.
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(game).getNextStartedActivity()).setup();
        assertTrue(engine.has("Helpshift.nativeSupportSessionBegan()"));
        assertFalse(engine.has("Helpshift.nativeSupportSessionEnded()"));
        // The end of the session is reported only after the screen finishes and its lifecycle
        // reaches destroy, not on resume.
        screen.get().finish();
        screen.pause().stop().destroy();
        assertTrue(engine.has("Helpshift.nativeSupportSessionEnded()"));
    }
}
