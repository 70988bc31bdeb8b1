/*
 * Shows the promotion page and answers the page's script through JSInterface. The script calls
 * arrive off the UI thread, so each one posts a Runnable to the UI thread for video, progress,
 * toasts and closing. WebClient shows a dialog when the page fails to load. getHttpResponse is a
 * blocking GET that returns the body only on HTTP 200.
 */
package com.solsatra.igp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.solsatra.android.GAND.GloftDA001.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The promotion page in a full-screen WebView. Intent extras: "language" (index into
 * languageCodes) and "isPortrait".
 */
public class IGPFreemiumActivity extends Activity {
    /** Set from the "IGP-BASE-URL" setting when the plugin starts. */
    static String baseUrl;
    /**
     * The order matches the three id tables below; currentLanguage indexes all four arrays.
     */
    static final String[] languageCodes = {"EN", "FR", "DE", "IT", "SP"};
    static int currentLanguage;

    final int[] okTextIds = {R.string.igp_ok_en, R.string.igp_ok_fr, R.string.igp_ok_de, R.string.igp_ok_it, R.string.igp_ok_sp};
    final int[] errorTextIds = {R.string.igp_error_en, R.string.igp_error_fr, R.string.igp_error_de, R.string.igp_error_it, R.string.igp_error_sp};
    final int[] loadingTextIds = {R.string.igp_loading_en, R.string.igp_loading_fr, R.string.igp_loading_de, R.string.igp_loading_it, R.string.igp_loading_sp};

    ViewGroup mainLayout;
    WebView webView;
    RelativeLayout videoLayout;
    VideoView videoView;
    boolean isPlayingVideo;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is "EN". Any value outside 0-4 throws when the URL is
        // built below.
        currentLanguage = getIntent().getIntExtra("language", 0);
        setRequestedOrientation(getIntent().getBooleanExtra("isPortrait", false)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mainLayout = new RelativeLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebClient(this));
        // The page reaches this object as "IGP"; only the methods marked @JavascriptInterface can
        // be called.
        webView.addJavascriptInterface(new JSInterface(this, this), "IGP");
        mainLayout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(mainLayout);
        // With language 1 the path appended to baseUrl is "/redir/igp.php?lang=FR".
        webView.loadUrl(baseUrl + "/redir/igp.php?lang=" + languageCodes[currentLanguage]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread starts on every resume.
        new KeyguardWaitThread(this).start();
    }

    @Override
    protected void onPause() {
        if (isPlayingVideo && videoView != null) videoView.suspend();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses the JavaScript timers of every WebView in the process, not only
            // this one.
            webView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * The view removal is posted to the UI thread; the result is OK, then the activity finishes.
     */
    void close() {
        runOnUiThread(new RemoveWebViewRunnable(this));
        setResult(RESULT_OK);
        finish();
    }

    void hideProgressDialog() {
        runOnUiThread(new DismissProgressRunnable(this));
    }

    /**
     * The body of a successful GET, or null for any other status.
     */
    static String getHttpResponse(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(15000);
        try {
            // Any status other than 200, for example 404, returns null. The finally block still
            // disconnects.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        }
        finally {
            con.disconnect();
        }
    }

    interface RewardsCallback {
        void onItemRetrieved(int id, String type, int amount, int installed, String destGameCode, String creation);
        void onMessageRetrieved(String title, String message);
        void onFailure(int code, String message);
    }

    class WebClient extends WebViewClient {
        final IGPFreemiumActivity activity;

        WebClient(IGPFreemiumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The dialog is shown on the UI thread with the failing view.
            activity.runOnUiThread(new ShowDialogRunnable(this, view));
        }
    }

    /**
     * Reached from the page's script as "IGP".
     */
    class JSInterface {
        final IGPFreemiumActivity activity;
        final Context context;

        JSInterface(IGPFreemiumActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        /** Plays the video full screen; skippable adds the skip button. The callbacks are script function names. */
        @JavascriptInterface
        public void playVideo(String url, String errorCallback, String completionCallback, boolean skippable) {
            // A skip bitmap is decoded only when skippable is true; otherwise null is passed,
            // which means no skip button.
            activity.runOnUiThread(new PlayVideoRunnable(this, url, errorCallback, completionCallback,
                    skippable ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.igp_video_skip) : null));
        }

        @JavascriptInterface
        public void showProgress(String message) {
            // Script calls come on a background thread, so the dialog work is posted to the UI
            // thread.
            activity.runOnUiThread(new ShowProgressRunnable(activity, message));
        }

        @JavascriptInterface
        public void hideProgress() {
            activity.hideProgressDialog();
        }

        @JavascriptInterface
        public void showToast(String message) {
            activity.runOnUiThread(new ToastRunnable(activity, message));
        }

        @JavascriptInterface
        public void close() {
            // Same close as the activity's own: the result is OK and the activity finishes.
            activity.close();
        }
    }
}
