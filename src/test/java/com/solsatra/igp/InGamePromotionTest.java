/*
 * Robolectric tests for the in-game promotion screen and its rewards fetch, served by a local HTTP
 * server that replaces the promotion base URL. A test launches the promotion through the plugin,
 * catches the activity-for-result it starts from MainActivity and builds IGPFreemiumActivity from
 * that intent. The tests then drive the page's script interface, load errors and video playback,
 * and check what reaches the engine. The rewards tests wait on a background fetch instead of the
 * main looper.
 */
package com.solsatra.igp;

import com.solsatra.android.GAND.GloftDA001.TestApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InGamePromotionTest {
    /**
     * Bound to a free loopback port in setUp and stopped after each test.
     */
    private HttpServer server;
    private String base;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile String rewardsReply;
    /**
     * Set by the handler thread with the query of the last rewards request.
     */
    private volatile String rewardsQuery;
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Each rewards request records its query and replies 200 with the current rewardsReply as
        // UTF-8 bytes, its exact length sent as Content-Length.
        server.createContext("/redir/rewards.php", ex -> {
            rewardsQuery = ex.getRequestURI().getQuery();
            byte[] reply = rewardsReply.getBytes("UTF-8");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // The base URL is set before MainActivity is built so that the promotion code picks up the
        // local server.
        TestApplication.setting(app, "IGP-BASE-URL", base);
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Launches the promotion and returns an uncreated controller for the screen the game started.
     * The 700 ms of looper time lets posted or delayed launch work run, and the request code must
     * be 400.
     */
    private ActivityController<IGPFreemiumActivity> openScreen(int language) {
        InGamePromotionPlugin.LaunchIGP(language, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode);
        return Robolectric.buildActivity(IGPFreemiumActivity.class, started.intent);
    }

    @Test
    public void launcherOpensThePageAndItsResultReachesTheEngine() {
        EngineCalls engine = EngineCalls.mark();
        ActivityController<IGPFreemiumActivity> screen = openScreen(2).create();
        IGPFreemiumActivity igp = screen.get();
        // Language 2 becomes lang=DE in the page URL.
        assertEquals(base + "/redir/igp.php?lang=DE", shadowOf(igp.webView).getLastLoadedUrl());
        screen.start().resume();
        // The onResume script can show up after resume returns, so the looper is drained
        // repeatedly for up to five seconds of wall time until it appears.
        long end = System.currentTimeMillis() + 5000;
        while (!"javascript:onResume()".equals(shadowOf(igp.webView).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("javascript:onResume()", shadowOf(igp.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, igp.getRequestedOrientation());

        ((IGPFreemiumActivity.JSInterface) shadowOf(igp.webView).getJavascriptInterface("IGP")).close();
        ShadowLooper.idleMainLooper();
        assertTrue(igp.isFinishing());
        assertNull(igp.webView);
        // The screen's result code is handed back to the game as if the activity had returned; -1
        // is Activity.RESULT_OK and reaches the engine unchanged.
        shadowOf(game).receiveResult(new Intent(game, IGPFreemiumActivity.class), shadowOf(igp).getResultCode(), null);
        assertTrue(engine.has("InGamePromotionPlugin.nativeOnIGPClosed(-1)"));
    }

    @Test
    public void loadErrorShowsTheLanguagesTextsAndOkCloses() {
        IGPFreemiumActivity igp = openScreen(1).setup().get();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, passed in by hand to simulate a failed load.
        shadowOf(igp.webView).getWebViewClient().onReceivedError(igp.webView, -2, "offline", base);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Language 1 selects the French error text.
        assertEquals(igp.getString(R.string.igp_error_fr), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(igp.isFinishing());
    }

    @Test
    public void pageScriptPlaysAndSkipsVideoShowsProgressAndToast() {
        IGPFreemiumActivity igp = openScreen(0).setup().get();
        IGPFreemiumActivity.JSInterface js = (IGPFreemiumActivity.JSInterface) shadowOf(igp.webView).getJavascriptInterface("IGP");
        // Arguments are the video URL, the failure callback name, the completion callback name and
        // a flag.
        js.playVideo(base + "/promo.mp4", "videoFailed", "videoDone", true);
        ShadowLooper.idleMainLooper();
        assertTrue(igp.isPlayingVideo);
        assertEquals(base + "/promo.mp4", shadowOf(igp.videoView).getVideoURIString());
        shadowOf(igp.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(igp.videoView.isPlaying());
        // The skip button is expected as the second child of the video layout.
        ImageButton skip = (ImageButton) igp.videoLayout.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP is enough to skip. Skipping clears the video view and calls the first
        // callback name, videoFailed, in the page.
        skip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(igp.isPlayingVideo);
        assertNull(igp.videoView);
        assertEquals("javascript:videoFailed()", shadowOf(igp.webView).getLastLoadedUrl());
        // After the video the main layout is back as the first child of the content view.
        assertTrue(((ViewGroup) igp.findViewById(android.R.id.content)).getChildAt(0) == igp.mainLayout);

        js.showProgress("Wait");
        ShadowLooper.idleMainLooper();
        assertTrue(igp.progressDialog.isShowing());
        js.hideProgress();
        ShadowLooper.idleMainLooper();
        // Hiding the progress drops the dialog, not only its visibility.
        assertNull(igp.progressDialog);
        js.showToast("Reward granted");
        ShadowLooper.idleMainLooper();
        assertEquals("Reward granted", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls every 20 ms for up to ten seconds because the rewards fetch runs off the main thread.
     * On timeout it returns quietly and the following assertions fail.
     */
    private void waitFor(EngineCalls engine, String call) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!engine.has(call) && System.currentTimeMillis() < end) Thread.sleep(20);
    }

    @Test
    public void rewardsReachTheEngineAsItemsAndMessageOrAsFailure() throws Exception {
        EngineCalls engine = EngineCalls.mark();
        // Status 0 with one item and a message object: a success reply.
        rewardsReply = "{\"status\":0,\"items\":[{\"id\":7,\"type\":\"gold\",\"amount\":50,\"isInstall\":1,"
                + "\"destGameCode\":\"OTHER\",\"creation\":\"2020-01-01\"}],\"message\":{\"title\":\"Thanks\",\"content\":\"50 gold\"}}";
        InGamePromotionPlugin.FetchRewards("GAME", 1);
        // Waits for the message call, which the asserts expect alongside the item call.
        waitFor(engine, "InGamePromotionPlugin.nativeOnRewardMessage(");
        // Item arguments reach the engine in this order: id, type, amount, isInstall,
        // destGameCode, creation.
        assertTrue(engine.has("InGamePromotionPlugin.nativeOnRewardItem(7, \"gold\", 50, 1, \"OTHER\", \"2020-01-01\")"));
        assertTrue(engine.has("InGamePromotionPlugin.nativeOnRewardMessage(\"Thanks\", \"50 gold\")"));
        // Language 1 gives lang=FR, and the query also carries the game code and an hdidfv
        // parameter.
        assertTrue(rewardsQuery.contains("game_code=GAME") && rewardsQuery.contains("lang=FR") && rewardsQuery.contains("hdidfv="));

        // A non-zero status with a plain string message is reported as a failure carrying that
        // status and text.
        rewardsReply = "{\"status\":3,\"message\":\"Unknown game\"}";
        InGamePromotionPlugin.FetchRewards("NONE", 0);
        waitFor(engine, "InGamePromotionPlugin.nativeOnRewardFailure(");
        assertTrue(engine.has("InGamePromotionPlugin.nativeOnRewardFailure(3, \"Unknown game\")"));
    }
}
