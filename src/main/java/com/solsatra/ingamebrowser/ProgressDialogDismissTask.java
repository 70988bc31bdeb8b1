/*
 * Dismisses the browser's progress dialog if one exists and clears the field; if dismiss throws,
 * the exception is swallowed and the field keeps the old dialog.
 */
package com.solsatra.ingamebrowser;

class ProgressDialogDismissTask
implements Runnable {
    final InGameBrowser browser;

    ProgressDialogDismissTask(InGameBrowser inGameBrowser) {
        this.browser = inGameBrowser;
    }

    @Override
    public void run() {
        try {
            if (this.browser.progressDialog != null) {
                this.browser.progressDialog.dismiss();
            }
            this.browser.progressDialog = null;
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
