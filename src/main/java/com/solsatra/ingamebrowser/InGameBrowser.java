/*
 * Shows a URL in a full-screen activity started from the game activity, with a cursor image and a
 * controller indicator layered over the web view. OpenBrowser stores the language index statically
 * and passes the URL as an extra. onCreate builds the views, sets running and starts a
 * PeriodicRefreshThread and a ViewMotionThread, both handed this activity, before loading the
 * page. Stick positions and indicatorData sit in volatile fields because they pass between the UI
 * thread and those threads. Page loads show and dismiss a progress dialog, load errors show an
 * error dialog, and onDestroy reports resultStatus to the engine.
 */
package com.solsatra.ingamebrowser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.R;

import java.util.Arrays;

/**
 * A web page over the game, with a cursor driven by the gamepad sticks and a hint shown while a
 * controller is connected. On close the engine gets resultStatus ("" or "LoadPageFailed").
 */
public class InGameBrowser extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
     * older browser's destroy cannot clear a newer one; CloseBrowser does nothing while it is
     * null.
     */
    static InGameBrowser instance;
    /**
     * Reset in each onCreate so an earlier browser's status is not reported again.
     */
    static String resultStatus = "";
    /**
     * Written on the UI thread in onCreate and onDestroy and read from other threads, hence
     * volatile; it is already true when either thread starts.
     */
    static volatile boolean running;
    /**
     * Static so the language chosen in OpenBrowser reaches the new activity; it indexes the three
     * text arrays, so a value outside 0 to 4 throws when a page starts loading.
     */
    static int stringIndex;

    /**
     * All three arrays list the languages in the same order, so one index picks matching texts.
     */
    final int[] buttonTextIds = {R.string.igp_ok_en, R.string.igp_ok_fr, R.string.igp_ok_de, R.string.igp_ok_it, R.string.igp_ok_sp};
    final int[] errorMessageIds = {R.string.igp_error_en, R.string.igp_error_fr, R.string.igp_error_de, R.string.igp_error_it, R.string.igp_error_sp};
    final int[] loadingTextIds = {R.string.igp_loading_en, R.string.igp_loading_fr, R.string.igp_loading_de, R.string.igp_loading_it, R.string.igp_loading_sp};

    WebView webView;
    ImageView cursorView;
    ImageView indicatorView;
    /**
     * Null means no matching device; IndicatorVisibilityTask hides the indicator on null and shows
     * it otherwise.
     */
    volatile int[] indicatorData;
    boolean keyboardShown;
    /**
     * Latest stick positions, overwritten by each joystick move rather than summed.
     */
    volatile float deltaX1, deltaY1, deltaX2, deltaY2;
    /**
     * Read once in onCreate and not updated afterwards.
     */
    int screenWidth, screenHeight;
    ProgressDialog progressDialog;

    /** Opens the browser on url; language indexes the dialog texts. */
    public static void OpenBrowser(String url, int language) {
        // Stored before the activity starts, because onPageStarted reads it for the loading text.
        stringIndex = language;
        Activity game = SUtils.getActivity();
        game.startActivity(new Intent(game, InGameBrowser.class).putExtra("url", url));
    }

    public static void CloseBrowser() {
        // Posted to the browser's UI thread, so it may be called from any thread.
        if (instance != null) instance.runOnUiThread(new BrowserCleanupTask());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        resultStatus = "";
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserClient(this));
        root.addView(webView);
        indicatorView = new ImageView(this);
        indicatorView.setImageResource(R.drawable.igb_controller);
        indicatorView.setVisibility(View.GONE);
        // Pinned top-right and hidden until a controller is found.
        root.addView(indicatorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        cursorView = new ImageView(this);
        cursorView.setImageResource(R.drawable.igb_cursor);
        // Added last, so the FrameLayout draws the cursor above the page and the indicator.
        root.addView(cursorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The listener receives the root layout and runs on each global layout pass of the window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root));
        running = true;
        new PeriodicRefreshThread(this).start();
        new ViewMotionThread(this).start();
        // Loaded last, once the views, listener and threads exist; the progress dialog then
        // appears through onPageStarted.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** The left stick moves by X/Y, the right stick by Z/RZ. */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Both the joystick source bits and a move action are required; any other motion event
        // falls through to the default handling.
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Joystick axes report positions from -1 to 1, so a centred stick writes zeros.
            deltaX1 = event.getAxisValue(MotionEvent.AXIS_X);
            deltaY1 = event.getAxisValue(MotionEvent.AXIS_Y);
            deltaX2 = event.getAxisValue(MotionEvent.AXIS_Z);
            deltaY2 = event.getAxisValue(MotionEvent.AXIS_RZ);
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    /** The ids of the connected input devices with all of source's bits, or null when there is none. */
    static int[] queryIndicatorData(InGameBrowser browser, int source) {
        // Collects matches by growing the array one slot per device: devices 3 and 7 where only 7
        // has every bit of source give {7}, and no match at all gives null rather than an empty
        // array.
        InputManager im = (InputManager) browser.getSystemService(Context.INPUT_SERVICE);
        int[] found = new int[0];
        for (int id : im.getInputDeviceIds()) {
            InputDevice device = im.getInputDevice(id);
            if (device != null && (device.getSources() & source) == source) {
                found = Arrays.copyOf(found, found.length + 1);
                found[found.length - 1] = id;
            }
        }
        return found.length == 0 ? null : found;
    }

    void hideProgressDialog() {
        // Posts the dismiss to the UI thread, so background threads may call it too.
        runOnUiThread(new ProgressDialogDismissTask(this));
    }

    void closeBrowser() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first, then the dialog is dismissed and the web view destroyed, all
        // before the engine hears the status.
        running = false;
        hideProgressDialog();
        webView.destroy();
        if (instance == this) instance = null;
        // Sends whatever resultStatus holds, which stays "" unless it was changed after onCreate.
        nativeOnBrowserClosed(resultStatus);
        super.onDestroy();
    }

    static native void nativeOnBrowserClosed(String status);

    class BrowserClient extends WebViewClient {
        final InGameBrowser browser;

        BrowserClient(InGameBrowser browser) {
            this.browser = browser;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The loading text follows stringIndex, and the dialog is shown on the UI thread.
            browser.runOnUiThread(new ProgressDialogShowTask(browser, browser.getString(browser.loadingTextIds[stringIndex])));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            browser.runOnUiThread(new ProgressDialogDismissTask(browser));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The task gets this client and the failing view, and builds the error dialog on the
            // UI thread.
            browser.runOnUiThread(new LoadErrorDialogTask(this, view));
        }
    }
}
