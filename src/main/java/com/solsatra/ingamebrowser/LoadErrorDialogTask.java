/*
 * Hides the web view, then shows a load error dialog whose button and message texts come from the
 * browser's resource id arrays at the shared stringIndex. Pressing the button or cancelling the
 * dialog both reach listeners that record the failure and close the browser.
 */
package com.solsatra.ingamebrowser;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

class LoadErrorDialogTask
implements Runnable {
    final WebView webView;
    final InGameBrowser.BrowserClient client;

    LoadErrorDialogTask(InGameBrowser.BrowserClient browserClient, WebView webView) {
        this.client = browserClient;
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.setVisibility(View.INVISIBLE);
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this.client.browser).setPositiveButton(this.client.browser.getString(this.client.browser.buttonTextIds[InGameBrowser.stringIndex]), new LoadFailedClickListener(this)).setOnCancelListener(new LoadFailedCancelListener(this)).setMessage(this.client.browser.getString(this.client.browser.errorMessageIds[InGameBrowser.stringIndex])).create();
            // Touches outside the dialog do not dismiss it, so only the button or a cancel such as
            // the back key can end it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
