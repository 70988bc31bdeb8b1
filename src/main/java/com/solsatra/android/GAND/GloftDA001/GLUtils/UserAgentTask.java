/*
 * Reads the default WebView user agent into Device.userAgent and drops the WebView reference
 * afterwards. If creating the WebView throws, the fixed value GL_EMU_001 is used instead.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.webkit.WebView;

final class UserAgentTask
implements Runnable {
    UserAgentTask() {
    }

    public void run() {
        try {
            Device.webView = new WebView(SUtils.getApplicationContext());
            Device.userAgent = Device.webView.getSettings().getUserAgentString();
            Device.webView = null;
        }
        catch (Exception e) {
            Device.userAgent = "GL_EMU_001";
        }
    }
}
