/*
 * Runs AutoUpdate against a local HttpServer on a system-chosen port. The /check path answers a
 * version query with status 1 and a link to /game.apk, and /game.apk serves a fixed 20000-byte
 * body. Before each test, setUp rebuilds the server and a plain activity, clears both operator
 * names and both contexts, and gives AutoUpdate the activity. The tests cover the rate-limited
 * version check, status storage tied to the installed version and to the launch counter, the
 * download and install intent, the offline error dialog, and the device values for the engine.
 */
package com.solsatra.android2d.AutoUpdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftDA001.TestApplication;
import com.solsatra.android.GAND.GloftDA001.UtilsWrapper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
    /**
     * Shared across tests; setUp fills it with the low byte of each index (for example, index 300
     * holds 44) so the saved file can be compared byte for byte.
     */
    private static final byte[] APK = new byte[20000];
    private HttpServer server;
    /**
     * Counts hits on /check; it is incremented on the server's thread, hence the atomic type.
     */
    private final AtomicInteger checks = new AtomicInteger();
    private Activity activity;
    private String base;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < APK.length; i++) APK[i] = (byte) i;
        // Port 0 lets the system choose a free port, which is read back into base so that every
        // URL matches the real one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/check", ex -> {
            checks.incrementAndGet();
            // The link points back at this server, so any later size or download request for it is
            // served by the /game.apk handler.
            byte[] reply = ("{\"status\":1,\"link\":\"" + base + "/game.apk\",\"errorCode\":0}").getBytes("UTF-8");
            // The content length is sent up front as the exact byte count of the reply.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.createContext("/game.apk", ex -> {
            ex.sendResponseHeaders(200, APK.length);
            ex.getResponseBody().write(APK);
            ex.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UtilsWrapper.setContext(null);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("");
        shadowOf(tm).setSimOperatorName("");
        AutoUpdate.setActivity(activity);
        AutoUpdate.setContext(null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds without failing; the assertions that follow then report what
        // was not reached.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling each round lets results posted to the main thread be handled while the wait
            // goes on.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void versionCheckStoresStatusLinkAndSizeAtMostOnceIn20Seconds() throws Exception {
        TestApplication.setting(activity, "URL-UPDATE", base + "/check");
        // Reset clears the done flag before the query goes out, so waitFor waits for this check
        // and not an earlier one.
        AutoUpdate.ResetCheckVersionUpdateStatus();
        AutoUpdate.CheckVersionUpdateStatus();
        waitFor(AutoUpdate::GetCheckVersionUpdateStatus);
        assertTrue(AutoUpdate.GetCheckVersionUpdateStatus());
        assertEquals(1, AutoUpdate.GetStatus());
        assertEquals(base + "/game.apk", AutoUpdate.LoadDownloadLink());
        assertEquals(APK.length, AutoUpdate.loadDownloadSize());
        // The check also sets the download directory to download/ under the app's external files
        // directory.
        assertEquals(activity.getExternalFilesDir(null) + "/download/", DownloadSettings.downloadDir);

        AutoUpdate.ResetCheckVersionUpdateStatus();
        AutoUpdate.CheckVersionUpdateStatus();
        // A second check straight after the first is skipped: the flag is still false after 300 ms
        // and the server has counted only one request.
        Thread.sleep(300);
        assertFalse(AutoUpdate.GetCheckVersionUpdateStatus());
        assertEquals(1, checks.get());
    }

    @Test
    public void statusIsKeptPerInstalledVersionAndHiddenByTheLaunchCounter() {
        AutoUpdate.SetStatus(4);
        assertEquals(4, AutoUpdate.GetStatus());
        UpdateOptions.useLaunchCounter = true;
        try {
            AutoUpdate.launchCounted = false;
            // With the launch counter on and this launch not yet counted, updateLaunchCounter(0)
            // makes GetStatus report 0 even though 4 was stored; a new SetStatus then shows again.
            AutoUpdate.updateLaunchCounter(0);
            assertEquals(0, AutoUpdate.GetStatus());
            AutoUpdate.SetStatus(3);
            assertEquals(3, AutoUpdate.GetStatus());
        } finally {
            // Reset in finally because the flag is static and would otherwise leak into later
            // tests.
            UpdateOptions.useLaunchCounter = false;
        }
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionName = "9.9";
        // Once the installed versionName changes, the stored status no longer applies and reads as
        // 0.
        assertEquals(0, AutoUpdate.GetStatus());
    }

    @Test
    public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        DownloadSettings.downloadDir = activity.getExternalFilesDir(null) + "/download/";
        DownloadSettings.fileName = "Game.bin";
        AutoUpdate.SetStatus(1);
        // The trailing newline in the link must not stop the download.
        AutoUpdate.StartUpdateGame(base + "/game.apk\n");
        // The activity finishing marks the hand-off to the installer.
        waitFor(() -> activity.isFinishing());
        assertTrue(ApkInstaller.installStarted);
        assertEquals(100, ApkInstaller.progressValue);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI must resolve to the same package MIME type through the content resolver.
        assertEquals(install.getType(), activity.getContentResolver().getType(install.getData()));
        // The file is found by the URI's last path segment inside the download directory and must
        // match the served body exactly.
        File file = new File(DownloadSettings.downloadDir, install.getData().getLastPathSegment());
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        ShadowLooper.idleMainLooper();
        // After the looper runs, the progress dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineUpdateShowsTheErrorAndCancelKeepsTheGame() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the update must end in the I/O error dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        AutoUpdate.SetStatus(1);
        AutoUpdate.StartUpdateGame(base + "/game.apk");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ApkInstaller.ioErrorText, shadowOf(dialog).getMessage().toString());
        // The neutral button cancels: downloading stops and the activity stays open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AutoUpdate.isDownloading());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceValuesWifiDemoAndLanguageForTheEngine() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(tm).setNetworkOperatorName("Operator");
        // Cleared first, so the values checked are the ones set by this InitDeviceValues call.
        AutoUpdate.networkOperator = AutoUpdate.networkOperatorName = null;
        AutoUpdate.InitDeviceValues();
        // With the SIM absent, networkOperator holds the text SIM_ABSENT, while the operator name
        // still comes from the telephony manager.
        assertEquals("SIM_ABSENT", AutoUpdate.networkOperator);
        assertEquals("Operator", AutoUpdate.networkOperatorName);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AutoUpdate.IsConnectedWifi());

        assertFalse(AutoUpdate.isDemoGame());
        // Demo mode is read from the IS_DEMO boolean extra on the activity's intent.
        activity.getIntent().putExtra("IS_DEMO", true);
        assertTrue(AutoUpdate.isDemoGame());

        AutoUpdate.SetGameLanguage("ES_LATAM");
        // ES_LATAM is expected to set the language to EC; the static field is cleared afterwards
        // so later tests start without it.
        assertEquals("EC", ApkInstaller.language);
        ApkInstaller.language = null;
    }
}
