/*
 * Calls hideProgressDialog, then stores a new untitled progress dialog showing the given message
 * in the browser's field; any exception along the way is swallowed.
 */
package com.solsatra.ingamebrowser;

import android.app.ProgressDialog;

class ProgressDialogShowTask
implements Runnable {
    final String message;
    final InGameBrowser browser;

    ProgressDialogShowTask(InGameBrowser inGameBrowser, String message) {
        this.browser = inGameBrowser;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            this.browser.hideProgressDialog();
            this.browser.progressDialog = ProgressDialog.show(this.browser, null, this.message);
            // Cancelable, so the back key can dismiss it.
            this.browser.progressDialog.setCancelable(true);
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
