/*
 * Pressing the error dialog's button first stores "LoadPageFailed" in the shared result status,
 * then closes the browser through the dialog task's client.
 */
package com.solsatra.ingamebrowser;

import android.content.DialogInterface;

class LoadFailedClickListener
implements DialogInterface.OnClickListener {
    final LoadErrorDialogTask task;

    LoadFailedClickListener(LoadErrorDialogTask loadErrorDialogTask) {
        this.task = loadErrorDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        InGameBrowser.resultStatus = "LoadPageFailed";
        this.task.client.browser.closeBrowser();
    }
}
