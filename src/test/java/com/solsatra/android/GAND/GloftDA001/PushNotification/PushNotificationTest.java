/*
 * Robolectric tests of the push pipeline: building a notification from a push bundle, the services
 * a tap or dismissal starts, and the broadcast and resume paths into the engine. Other cases cover
 * the token store, the image cache, the remote image fetch, and FirebaseMessageService end to end.
 * setUp clears SimplifiedAndroidUtils static fields, because they keep context, push data and
 * icon, sound and image flags between calls. tearDown restores the time zone that localHour
 * changes. Several tests set the config base to port 1 on the loopback address through
 * TestApplication.setting. The remote image test runs a local HTTP config server and an HTTPS
 * asset server with a freshly made certificate.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;
import com.solsatra.android.GAND.GloftDA001.TestApplication;
import com.solsatra.helpshift.Helpshift;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Application ctx;
    /**
     * Saved when the test instance is built, so tearDown can restore it.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Static state shared between tests; clearing it keeps one test's push out of the next.
        SimplifiedAndroidUtils.contextRef = null;
        SimplifiedAndroidUtils.pushData = null;
        SimplifiedAndroidUtils.hasCustomIcon = SimplifiedAndroidUtils.hasCustomSound = SimplifiedAndroidUtils.hasImage = false;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    private void setting(String key, String value) {
        TestApplication.setting(ctx, key, value);
    }

    /**
     * Arguments must come in key, value pairs; an odd count fails on the last key's value.
     */
    private static Bundle push(String... keyValues) {
        Bundle extras = new Bundle();
        for (int k = 0; k < keyValues.length; k += 2) {
            extras.putString(keyValues[k], keyValues[k + 1]);
        }
        return extras;
    }

    /** Posts the push as the only notification and returns it. */
    private Notification post(Bundle extras) {
        // Clearing first makes this push the only notification, which the size check relies on.
        // The launch intent is built from the push before generateNotification takes it.
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Intent launch = SimplifiedAndroidUtils.getLaunchIntent(ctx, extras.getString("body"), "info", null, extras);
        SimplifiedAndroidUtils.generateNotification(ctx, extras.getString("body"), extras.getString("subject"), "info", launch, extras);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Sets the default time zone so that the local time now is the given hour. */
    private static void localHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Offset in minutes, folded into -720 to 719. Example: at 23:30 UTC and hour 2, 120 - 1410
        // + 720 = -570, floorMod gives 870, and minus 720 gives 150, which is GMT+02:30 and 02:00
        // local time.
        int offset = Math.floorMod(hour * 60 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) + 720, 1440) - 720;
        // offset / 60 truncates toward zero and abs(offset % 60) gives the minutes, so -90 becomes
        // GMT-01:30.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:%02d", offset / 60, Math.abs(offset % 60))));
    }

    // With do-not-disturb on, a push in quiet hours goes to the silent channel; outside them
    // it sounds.
    @Test
    public void doNotDisturbSilencesOnlyQuietHours() {
        Prefs.setDontDisturbEnable(ctx, true);
        localHour(2);
        Notification night = post(push("subject", "A", "body", "night"));
        localHour(12);
        Notification noon = post(push("subject", "B", "body", "noon"));

        // The night push goes to the quiet channel with no sound, and the noon push to the default
        // channel with a sound.
        assertEquals(ctx.getString(R.string.pn_channel_quiet_id), night.getChannelId());
        assertNull(night.sound);
        assertEquals(ctx.getString(R.string.pn_channel_id), noon.getChannelId());
        assertNotNull(noon.sound);
    }

    // A tap opens the game through LaunchPushService, a dismissal through DeletePushService on
    // a fresh task; both with the push data.
    @Test
    public void tapAndDeleteOpenTheGameWithThePushData() throws Exception {
        // The id "7" travels in the extras to the activity that opens.
        Notification n = post(push("subject", "Gift", "body", "Open me", "id", "7"));

        // Robolectric records a started service without running it, so the test builds the service
        // and calls onHandleIntent itself.
        n.contentIntent.send();
        Intent tap = shadowOf(ctx).getNextStartedService();
        Robolectric.buildService(LaunchPushService.class, tap).create().get().onHandleIntent(tap);
        Intent opened = shadowOf(ctx).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("id"));
        // A tap also keeps the push in pushData and sets trackingResetPending.
        assertEquals("Gift", SimplifiedAndroidUtils.pushData.getString("subject"));
        assertTrue(SimplifiedAndroidUtils.trackingResetPending);

        n.deleteIntent.send();
        Intent delete = shadowOf(ctx).getNextStartedService();
        Robolectric.buildService(DeletePushService.class, delete).create().get().onHandleIntent(delete);
        opened = shadowOf(ctx).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A dismissal opens the game with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // The plugin's Init registers the receiver that hands the push to the engine, and the
    // launch source is reported on the first resume after a push launch only.
    @Test
    public void pushDataReachesTheEngineAndLaunchIsReportedOnce() {
        // Config base at port 1 on loopback for the startup lookups.
        setting("PN_CONFIG_BASE", "http://127.0.0.1:1/");
        EngineCalls launch = EngineCalls.mark();
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        // A normal launch sends no push tracking.
        assertFalse(launch.has("SimplifiedAndroidUtils.nativeSendPNDataToTracking("));

        EngineCalls engine = EngineCalls.mark();
        // The action and extra key the registered receiver listens for; the JSON passes to the
        // engine unchanged as a string.
        ctx.sendBroadcast(new Intent("com.solsatra.android.GAND.GloftDA001_pushbroadcast")
                .putExtra("get_broadcast_push", "{\"type\":\"info\"}"));
        ShadowLooper.idleMainLooper();
        assertTrue(engine.has("SimplifiedAndroidUtils.nativeSendPNData(\"{\"type\":\"info\"}\")"));

        // Marks a push launch; the next resume first resets tracking, then sends 2 with the
        // subject.
        SimplifiedAndroidUtils.LaunchAppFromPN(ctx, new Intent().putExtras(push("subject", "Gift", "id", "7", "pn_launch_game", "0")));
        EngineCalls resumed = EngineCalls.mark();
        activity.pause().resume();
        assertTrue(resumed.has("SimplifiedAndroidUtils.nativeResetPNDataTracking()"));
        assertTrue(resumed.has("SimplifiedAndroidUtils.nativeSendPNDataToTracking(2, \"Gift\")"));

        EngineCalls again = EngineCalls.mark();
        // A second resume sends nothing, so the launch is reported once.
        activity.pause().resume();
        assertFalse(again.has("SimplifiedAndroidUtils.nativeSendPNDataToTracking("));
    }

    // A token refresh keeps the token as the one Endpoint row, the token GetRegistrationID gives.
    @Test
    public void tokenRefreshKeepsTheEndpoint() {
        // Two refresh runs still leave a single Endpoint row, with transport "fcm" and the current
        // token.
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 2);

        try (PushDatabaseHelper db = new PushDatabaseHelper(ctx); Cursor c = db.getReadableDatabase().rawQuery(
                "select transport, registration_id from Endpoint", null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("fcm", c.getString(0));
            assertEquals(FirebaseInstanceId.getInstance().getToken(), c.getString(1));
        }
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SimplifiedAndroidUtils.GetRegistrationID());
    }

    // The image cache drops expired images, then the oldest ones beyond its limit, files and ETags
    // included.
    @Test
    public void imageCacheDropsExpiredThenOldest() {
        long now = System.currentTimeMillis();
        // Loads the stored map first, so saveMap writes the new entries along with any existing
        // ones.
        PNImageHelper.loadMap(ctx);
        // Adds MAX_ASSETS + 1 assets. a0 is older than EXPIRY_MS, and each other ak is k ms old,
        // so a higher k means older.
        for (int k = 0; k <= PNImageHelper.MAX_ASSETS; k++) {
            PNImageHelper.SaveBitmapImageToExternalStorage(ctx, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "a" + k);
            PNImageHelper.saveAssetEtag(ctx, "a" + k, "e" + k);
            PNImageHelper.addAsset(ctx, "a" + k, k == 0 ? now - PNImageHelper.EXPIRY_MS - 1 : now - k);
        }
        PNImageHelper.saveMap(ctx);

        // Reloads what saveMap wrote, so both checks run on the stored map.
        PNImageHelper.loadMap(ctx);
        PNImageHelper.checkAndRemoveExpiredResouce(ctx);
        PNImageHelper.checkAndRemoveIfReachLimitedResourceAmount(ctx);

        File folder = PNImageHelper.getFolder(ctx);
        assertFalse(new File(folder, "a0").exists());
        assertNull(PNImageHelper.getEtagAssetFromFile(ctx, "a0"));
        // Expiry removes a0 with its ETag, and the limit check then drops the oldest remaining
        // asset, aMAX_ASSETS, while a1 and its ETag stay.
        assertFalse(new File(folder, "a" + PNImageHelper.MAX_ASSETS).exists());
        assertTrue(new File(folder, "a1").exists());
        assertEquals("e1", PNImageHelper.getEtagAssetFromFile(ctx, "a1"));
    }

    /**
     * PNG bytes of a blank bitmap; the width tells which version the server sent.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Sends 200 with the exact length, and closing the stream ends the exchange.
     */
    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The image host is found through config -> datacenter -> asset service, the image is
    // fetched over https and kept; the same ETag later reuses the stored copy.
    @Test
    public void remoteImageIsLocatedAndCachedByEtag() throws Exception {
        File keys = File.createTempFile("push", ".p12");
        // keytool must create the keystore itself, so the empty temp file is removed first.
        keys.delete();
        // Self-signed RSA key with the loopback IP as a subject alternative name, so hostname
        // checks on that address pass; it is valid for one day.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "local",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "1")
                .redirectErrorStream(true).start();
        // Exit code 0 is required; merging stderr into stdout keeps a single output stream.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        // The server presents the key, and the client trusts only this same store.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext serverTls = SSLContext.getInstance("TLS");
        serverTls.init(kmf.getKeyManagers(), null, null);
        SSLContext clientTls = SSLContext.getInstance("TLS");
        clientTls.init(null, tmf.getTrustManagers(), null);

        // An array, so the handler lambda sees the image replaced later.
        byte[][] image = {png(3, 2)};
        HttpsServer assets = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        assets.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        assets.createContext("/assets/CID/promo", exchange -> {
            // Always "v1", so the second fetch sees an unchanged ETag.
            exchange.getResponseHeaders().add("ETag", "\"v1\"");
            send(exchange, image[0]);
        });
        HttpServer config = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + config.getAddress().getPort();
        String iris = "127.0.0.1:" + assets.getAddress().getPort();
        // Paths ending in /urls get the pandora URL, and other paths get one active, preferred
        // datacenter "dc1". pandora/locate then returns the asset server's host and port.
        config.createContext("/config/CID/datacenters", exchange -> send(exchange,
                (exchange.getRequestURI().getPath().endsWith("/urls") ? "{\"pandora\":\"" + base + "/pandora\"}"
                        : "[{\"name\":\"dc1\",\"status\":\"active\",\"preferred\":true}]").getBytes(StandardCharsets.UTF_8)));
        config.createContext("/pandora/locate", exchange -> send(exchange, iris.getBytes(StandardCharsets.UTF_8)));
        // The default socket factory is process-wide, so it is saved here and restored in finally.
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());
        assets.start();
        config.start();
        try {
            setting("PN_CONFIG_BASE", base + "/config/");
            setting("PN_CLIENT_ID", "CID");
            // The asset name becomes the last path segment, as in /assets/CID/promo.
            SimplifiedAndroidUtils.assetName = "promo";

            assertTrue(RemoteImageManager.GetRemoteAsset(ctx));
            assertEquals(3, RemoteImageManager.GetAsset().getWidth());
            // The located asset host is stored under "iris_service".
            assertEquals(iris, Prefs.get(ctx).getString("iris_service", null));

            // The server now sends a 5 by 4 image under the same ETag; width 3 shows the stored
            // copy was reused.
            image[0] = png(5, 4);
            assertTrue(RemoteImageManager.GetRemoteAsset(ctx));
            assertEquals(3, RemoteImageManager.GetAsset().getWidth());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            assets.stop(0);
            config.stop(0);
            keys.delete();
        }
    }

    // A push received by FirebaseMessageService becomes a notification with its title, body, custom
    // icon and sound, is kept in the message store, and its own fields reach the engine; a Helpshift
    // push is left to Helpshift.
    @Test
    public void receivedPushIsShownAndHandedToTheEngine() {
        // Config base at port 1 on loopback, as above.
        setting("PN_CONFIG_BASE", "http://127.0.0.1:1/");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The engine starts the help desk, which then takes its own pushes.
        Helpshift.Initialize(ctx, "key", "push" + System.nanoTime() + ".test", "app_id");
        EngineCalls engine = EngineCalls.mark();
        // Game push with a custom icon given as a drawable name, a sound, and group g1.
        Robolectric.buildService(FirebaseMessageService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtras(push("subject", "Gift", "body", "Open me", "customIcon", "data_downloader_spash_logo", "sound", "ding", "pn_group_ID", "g1")))
                .create().startCommand(0, 1);
        // A push with origin "helpshift" goes to Helpshift rather than the game's notification.
        Robolectric.buildService(FirebaseMessageService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtras(push("origin", "helpshift", "body", "Reply"))).create().startCommand(0, 2);
        // Lets the posted notification work run.
        ShadowLooper.idleMainLooper();

        // The Helpshift push gets Helpshift's own notification; the game's is the one titled Gift.
        List<Notification> all = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, all.size());
        // Picks the game's notification by title, so the test does not rely on posting order.
        Notification game = "Gift".equals(all.get(0).extras.getString(Notification.EXTRA_TITLE)) ? all.get(0) : all.get(1);
        assertEquals("Gift", game.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open me", game.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.data_downloader_spash_logo, game.getSmallIcon().getResId());
        assertNotNull(game.sound);
        assertEquals(ctx.getString(R.string.pn_channel_id), game.getChannelId());
        try (PushDatabaseHelper db = new PushDatabaseHelper(ctx); Cursor c = db.getReadableDatabase().rawQuery(
                "select message_group, type, message_content from Message", null)) {
            assertTrue(c.moveToFirst());
            // The Message row stores group g1, type "info" and the body as content.
            assertEquals("g1 info Open me", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        List<String> sent = new ArrayList<>();
        // Only pushes sent to the engine are counted; there must be exactly one, from the game
        // push.
        for (String call : engine.calls()) {
            if (call.startsWith("SimplifiedAndroidUtils.nativeSendPNData(")) {
                sent.add(call);
            }
        }
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"subject\":\"Gift\"") && sent.get(0).contains("\"body\":\"Open me\""));
    }
}
