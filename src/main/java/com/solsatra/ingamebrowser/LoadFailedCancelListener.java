/*
 * When the error dialog is cancelled, records "LoadPageFailed" as the shared result status before
 * closing the browser, the same outcome as pressing its button.
 */
package com.solsatra.ingamebrowser;

import android.content.DialogInterface;

class LoadFailedCancelListener
implements DialogInterface.OnCancelListener {
    final LoadErrorDialogTask task;

    LoadFailedCancelListener(LoadErrorDialogTask loadErrorDialogTask) {
        this.task = loadErrorDialogTask;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        InGameBrowser.resultStatus = "LoadPageFailed";
        this.task.client.browser.closeBrowser();
    }
}
