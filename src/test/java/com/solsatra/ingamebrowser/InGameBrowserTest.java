/*
 * Robolectric tests for the in-game browser activity, opened through its static OpenBrowser call
 * from a MainActivity and built from the intent that call starts. One test injects a load error
 * and follows the error dialog through to the close reported to the engine. The other moves the
 * cursor with joystick input, checks the page-loading progress dialog and closes the browser
 * through its static CloseBrowser call.
 */
package com.solsatra.ingamebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InGameBrowserTest {
    /**
     * The shadow WebView only records this URL; the load error below is injected by hand.
     */
    private static final String URL = "http://127.0.0.1:9/news.html";

    /**
     * A new MainActivity is built on each call so the browser is started from it, and the
     * controller is returned already set up.
     */
    private ActivityController<InGameBrowser> open(int language) {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        InGameBrowser.OpenBrowser(URL, language);
        return Robolectric.buildActivity(InGameBrowser.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @Test
    public void loadErrorClosesWithLoadPageFailedForTheEngine() {
        EngineCalls engine = EngineCalls.mark();
        ActivityController<InGameBrowser> controller = open(1);
        InGameBrowser browser = controller.get();
        assertEquals(URL, shadowOf(browser.webView).getLastLoadedUrl());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the client is expected to answer with an error
        // dialog.
        shadowOf(browser.webView).getWebViewClient().onReceivedError(browser.webView, -2, "offline", URL);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Language 1 selects the French error text, the same resource the promotion screen uses.
        assertEquals(browser.getString(R.string.igp_error_fr), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The result status is set when the dialog's OK button is clicked, before the engine is
        // told.
        assertEquals("LoadPageFailed", InGameBrowser.resultStatus);
        assertTrue(browser.isFinishing());
        // The engine check comes only after the activity has been taken through destroy.
        controller.pause().stop().destroy();
        assertTrue(engine.has("InGameBrowser.nativeOnBrowserClosed(\"LoadPageFailed\")"));
    }

    @Test
    public void stickMovesCursorIndicatorFollowsControllersProgressAndStaticClose() throws Exception {
        ActivityController<InGameBrowser> controller = open(0);
        InGameBrowser browser = controller.get();
        float x = browser.cursorView.getX();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        // Full right deflection on the X axis, delivered as a joystick source event.
        coords[0].setAxisValue(MotionEvent.AXIS_X, 1f);
        long now = SystemClock.uptimeMillis();
        browser.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, props, coords,
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_JOYSTICK, 0));
        // The test waits 200 ms of wall time and drains the looper, then only requires the cursor
        // to have moved right of where it started.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(browser.cursorView.getX() > x);
        assertEquals(View.GONE, browser.indicatorView.getVisibility());

        shadowOf(browser.webView).getWebViewClient().onPageStarted(browser.webView, URL, null);
        ShadowLooper.idleMainLooper();
        // Page start shows a progress dialog; page finish drops it to null.
        assertTrue(browser.progressDialog.isShowing());
        shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, URL);
        ShadowLooper.idleMainLooper();
        assertNull(browser.progressDialog);

        InGameBrowser.CloseBrowser();
        ShadowLooper.idleMainLooper();
        assertTrue(browser.isFinishing());
        controller.pause().stop().destroy();
        // The running flag is checked only after destroy.
        assertFalse(InGameBrowser.running);
    }
}
