/*
 * Hides the web view and shows an error dialog in the current language. Pressing its button or
 * cancelling it both close the activity.
 */
package com.solsatra.igp;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

class ShowDialogRunnable implements Runnable {

    final IGPFreemiumActivity.WebClient owner;
    final WebView webView;

    ShowDialogRunnable(IGPFreemiumActivity.WebClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the view's layout space while the failed page is hidden behind the
        // dialog.
        webView.setVisibility(View.INVISIBLE);
        try {
            AlertDialog sysDialog = new AlertDialog.Builder(owner.activity)
                    .setPositiveButton(owner.activity.getString(owner.activity.okTextIds[IGPFreemiumActivity.currentLanguage]), new DialogClickListener(this))
                    .setOnCancelListener(new DialogCancelListener(this))
                    .setMessage(owner.activity.getString(owner.activity.errorTextIds[IGPFreemiumActivity.currentLanguage]))
                    .create();
            // Touching outside the dialog does nothing, so the only ways out are the button or
            // cancelling, and both close the activity.
            sysDialog.setCanceledOnTouchOutside(false);
            sysDialog.show();
        }
        catch (Exception ignored) {}
    }

}
