/*
 * Sends an OAuth-authorized HTTP POST to a URL and hands the result to native game code. getRest
 * stores the token in the shared authToken field and builds a restWorker with this manager as its
 * listener. It then runs the query at once on the calling thread. The worker reads the whole reply
 * body and calls onRestResponse with it, or onRestError with a message, and both forward to
 * GameAPIAndroidGLSocialLib's native callbacks.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;
import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.solsatra.android.GAND.GloftDA001.R;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

public class RestManager implements RestManagerListener {
    private static final int IO_BUFFER_SIZE = 4096;
    /**
     * With the 200 ms sleep in RunQuery, this allows about 2 seconds (10 × 200 ms) of waiting for
     * a token before giving up.
     */
    private static final int RETRY_COUNT = 10;
    private static final String TAG = "RestManager";
    /**
     * Shared between getRest, which writes it, and restWorker, which reads it through
     * RestManager.this; null means no token yet.
     */
    private String authToken = null;
    private Activity mContext;
    private AccountManager mManager;
    /**
     * Inner rather than static so it can reach the outer authToken and mContext.
     */
    class restWorker {
        private RestManagerListener mDelegate;

        public restWorker(RestManagerListener rel) {
            this.mDelegate = rel;
        }

        /**
         * Blocks the calling thread for the token wait and the whole request, so call it off the
         * UI thread. Every outcome reports through mDelegate, once; a non-200 status is an error,
         * and a 401 also drops the token.
         */
        private void RunQuery(String url) {
            try {
                int countdown = RETRY_COUNT;
                // Wait briefly for the OAuth token to become available
                while (RestManager.this.authToken == null && countdown > 0) {
                    ConsoleAndroidGLSocialLib.Log_Verbose("A valid OAuth token is required, waiting and retrying " + countdown + " more times...");
                    countdown--;
                    try {
                        // An interrupt is only logged; the countdown still drops by one and the
                        // loop goes on checking.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (RestManager.this.authToken == null) {
                    this.mDelegate.onRestError("No auth token available");
                    return;
                }
                ConsoleAndroidGLSocialLib.Log_Verbose("Access token received");
                // A new client is made for each query; it is closed before the callback on both
                // the status-error path and the success path.
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android");
                HttpPost httpPost = new HttpPost(url);
                // The header value has the form "OAuth " followed by the raw token.
                httpPost.setHeader("Authorization", "OAuth " + RestManager.this.authToken);
                HttpResponse response = httpClient.execute(httpPost);
                StatusLine status = response.getStatusLine();
                // A null status line skips this check, so the body is then read and reported as a
                // success.
                if (status != null && status.getStatusCode() != HttpStatus.SC_OK) {
                    ConsoleAndroidGLSocialLib.Log_Minor_Error("Error " + status + " when requesting person data from " + httpPost.getURI().toString());
                    if (status.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                        // GoogleAuthUtil.invalidateToken removes the token from the Google auth
                        // cache so a later fetch returns a fresh one; the authToken field itself
                        // keeps the old value.
                        GoogleAuthUtil.invalidateToken(RestManager.this.mContext, RestManager.this.authToken);
                    }
                    this.mDelegate.onRestError("Error " + status + " when requesting person data from " + httpPost.getURI().toString());
                    httpClient.close();
                    return;
                }
                InputStream inputStream = response.getEntity().getContent();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[RestManager.IO_BUFFER_SIZE];
                // Copies the body in 4096-byte chunks into memory until read returns -1; the whole
                // response is held at once before it is decoded.
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        httpClient.close();
                        // Always decodes as UTF-8, whatever charset the server names.
                        String responseData = new String(outputStream.toByteArray(), "UTF-8");
                        ConsoleAndroidGLSocialLib.Log_Debug("Response: " + responseData);
                        this.mDelegate.onRestResponse(responseData);
                        return;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException from execute, the stream or decoding ends in this one generic
                // message.
                this.mDelegate.onRestError("Something went wrong");
            }
        }
    }
    /**
     * Evaluated when the class is first loaded and reads a string resource through
     * GameAPIAndroidGLSocialLib.s_instance, so that instance and its game activity must exist
     * before RestManager is first touched.
     */
    private static final String CLIENT_ID = GameAPIAndroidGLSocialLib.s_instance.getGameActivity().getString(R.string.game_api_app_id) + ".apps.googleusercontent.com";
    /**
     * Two OAuth scopes joined by a single space, which is how multiple scopes are passed in one
     * string.
     */
    public static final String SIMPLE_SCOPE = "https://www.googleapis.com/auth/games https://www.googleapis.com/auth/plus.login";

    public RestManager(Activity context) {
        this.mContext = context;
    }

    /**
     * Each call overwrites the stored token before the query, and the caller blocks until a
     * callback has fired.
     */
    public void getRest(final String url, String token) {
        this.authToken = token;
        final restWorker r = new restWorker(this);
        r.RunQuery(url);
    }

    @Override
    public void onRestError(String errorMsg) {
        ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:" + errorMsg);
        // The same "Rest Error:" prefixed text goes to both the log and native code.
        GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Rest Error:" + errorMsg);
    }

    @Override
    public void onRestResponse(String response) {
        // Passes the raw body text to native code unchanged.
        GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(response, false, null);
    }
}
