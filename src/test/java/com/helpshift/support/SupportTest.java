package com.helpshift.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.SupportServer;
import com.helpshift.q;
import com.helpshift.support.storage.PlatformKeyValueStorage;
import com.helpshift.util.HSLogger;
import com.helpshift.util.HelpshiftContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private Application app;
    private String domain;
    private SupportServer server;
    private ActivityController<Activity> game;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // All is a process-wide singleton; each test starts from an uninstalled help desk.
        ReflectionHelpers.setField(All.getInstance(), "installed", false);
        domain = "support" + System.nanoTime() + ".test";
        server = SupportServer.forDomain(domain);
        server.publishFaqs(new JSONArray("[{\"publish_id\":\"s1\",\"title\":\"Payments\",\"faqs\":["
                + "{\"publish_id\":\"f1\",\"title\":\"Refunds\",\"body\":\"Ask for a refund in the store\",\"language\":\"en\"},"
                + "{\"publish_id\":\"f2\",\"title\":\"Prices\",\"body\":\"Prices differ by country\",\"language\":\"en\"}]}]"));
        game = Robolectric.buildActivity(Activity.class).setup();
    }

    private void install() {
        Core.init(All.getInstance());
        Core.install(app, "key", domain, "app_id", new q.a_2().a());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private b_2 fields() {
        Map<String, String[]> fields = new HashMap<>();
        fields.put("level", new String[] {"n", "12"});
        return new b_2.a_2().a(fields).a();
    }

    private SupportActivity open(Intent intent) {
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static boolean hasInput(View view) {
        if (view instanceof EditText) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasInput(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity screen) {
        return ((TextView) screen.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void workWaitsForInstallAndAFailedInstallCanBeRetried() {
        Core.init(All.getInstance());
        Support.setSDKLanguage("fr");
        idle();
        try {
            Core.install(null, "key", domain, "app_id", new q.a_2().a());
            fail();
        } catch (NullPointerException expected) {
        }
        idle();
        assertNull(new PlatformKeyValueStorage(app).getString("sdkLanguage"));

        install();
        Core.install(app, "key", domain, "app_id", new q.a_2().a());
        idle();

        assertEquals("fr", new PlatformKeyValueStorage(app).getString("sdkLanguage"));
        assertEquals(1, server.getSessionsStarted());
    }

    @Test
    public void faqScreensShowTheServerFaqsWithTheCustomFields() {
        install();
        Support.showFAQs(game.get(), fields());
        Support.showSingleFAQ(game.get(), "f2", fields());
        Support.showFAQSection(game.get(), "s1");
        idle();

        // Started screens come back latest first.
        assertEquals("Payments\n  Refunds\n  Prices", text(open(shadowOf(game.get()).getNextStartedActivity())));

        SupportActivity faqScreen = open(shadowOf(game.get()).getNextStartedActivity());
        assertEquals("Prices\n\nPrices differ by country", text(faqScreen));
        assertArrayEquals(new String[] {"n", "12"}, faqScreen.customIssueFields.get("level"));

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

        ApiDataManager reloaded = new ApiDataManager(app);
        idle();
        assertEquals(2, reloaded.storage.findEntry("prices").weights.values().iterator().next().intValue());
        assertEquals(1, reloaded.storage.findEntry("refund").count);
        assertNull(reloaded.storage.findEntry("shipping"));
    }

    @Test
    public void otherScreensOpen() {
        install();
        Support.showDynamicForm(game.get(), "Need help?", Arrays.asList("Payments", "Bugs"));
        Support.showConversation(game.get(), fields());
        Support.showAlertToRateApp("Dragons", null);
        idle();

        // Started screens come back latest first.
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(HSReview.class.getName(), review.getComponent().getClassName());
        assertEquals("Rate Dragons?", text(Robolectric.buildActivity(HSReview.class, review).setup().get()));
        Intent conversation = shadowOf(game.get()).getNextStartedActivity();
        assertEquals("conversation", conversation.getStringExtra("mode"));
        // No conversation yet: the screen opens on the new-conversation form.
        SupportActivity screen = open(conversation);
        assertTrue(hasInput(screen.findViewById(android.R.id.content)));
        assertEquals("Need help?\nPayments\nBugs", text(open(shadowOf(game.get()).getNextStartedActivity())));
    }

    @Test
    public void requestSettingsAreKeptAndTheMetadataFetcherAnswersItsSnapshot() {
        install();
        Map<String, Object> meta = new HashMap<>();
        meta.put("level", 12);
        Support.setUserIdentifier("player-7");
        Support.leaveBreadCrumb("shop");
        Support.clearBreadCrumbs();
        Support.leaveBreadCrumb("map");
        Support.setMetadataCallback(() -> new MetadataSnapshot(meta));
        idle();

        assertEquals("player-7", SupportInternal.userIdentifier);
        assertEquals(Arrays.asList("map"), SupportInternal.breadCrumbs);
        assertEquals(meta, SupportInternal.metadataCallback.call());
    }

    @Test
    public void unreadCountComesFromTheServerAndNeedsAHandler() {
        install();
        server.setUnreadCount(3);
        List<Bundle> values = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                values.add((Bundle) msg.obj);
            }
        };
        Support.getNotificationCount(null, null);
        Support.getNotificationCount(handler, handler);
        idle();

        assertEquals(1, values.size());
        assertEquals(3, values.get(0).getInt("value"));
        assertFalse(values.get(0).getBoolean("cache"));
    }

    @Test
    public void pushShowsANotificationWithTheCountAndTheTokenReachesTheServer() {
        install();
        server.setUnreadCount(2);
        Map<String, String> push = new HashMap<>();
        push.put("origin", "helpshift");
        push.put("alert", "An agent replied");
        Core.handlePush(app, push);
        Core.registerDeviceToken(game.get(), "token-1");
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("An agent replied", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, notification.number);
        assertEquals("token-1", server.getDeviceToken());
    }

    @Test
    public void theSupportScreenTellsTheDelegateWhenASessionBeginsAndEnds() {
        install();
        List<String> calls = new ArrayList<>();
        Support.setDelegate((Support.a_2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Support.a_2.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? 0 : args.length));
                    return null;
                }));
        Support.showFAQs(game.get());
        idle();
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(game.get()).getNextStartedActivity()).setup();
        assertEquals(Arrays.asList("a0"), calls);
        screen.get().finish();
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("a0", "b0"), calls);
    }

    @Test
    public void foregroundAndBackgroundRunTheSupportWork() {
        HashMap<String, Serializable> config = new HashMap<>();
        config.put("periodicReviewEnabled", true);
        config.put("periodicReviewInterval", 2);
        server.setConfig(config);
        HSLogger.getAll();
        HSLogger.e("Game", "crash", new IllegalStateException("boom"));
        install();
        assertEquals(1, server.getSessionsStarted());
        assertEquals(1, server.getErrorReports().size());
        assertTrue(HelpshiftContext.getCoreApi().isPollerRunning());

        Support.showFAQs(game.get());
        idle();
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(game.get()).getNextStartedActivity()).setup();
        game.pause().stop();
        screen.pause().stop();
        idle();
        assertFalse(server.isSessionOpen());
        assertFalse(HelpshiftContext.getCoreApi().isPollerRunning());
        assertEquals("faqs", server.getAnalyticsEvents().values().iterator().next().get("screen"));

        shadowOf(app).clearNextStartedActivities();
        screen.start();
        idle();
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
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Core.registerDeviceToken(game.get(), "token-2");
        idle();
        assertNull(server.getDeviceToken());

        game.pause().stop();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        game.start();
        idle();
        assertEquals("token-2", server.getDeviceToken());
    }
}
