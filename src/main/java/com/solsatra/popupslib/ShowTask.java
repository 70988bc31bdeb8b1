/*
 * Callable that opens the pop-up at the stored URL through the manager singleton. Its error code
 * is returned to whatever executes it.
 */
package com.solsatra.popupslib;

import java.util.concurrent.Callable;

final class ShowTask implements Callable<PopUpsManager.PopUpsError> {
    ShowTask(String url)
    {
        this.url = url;
    }

    final String url;

    @Override
    public PopUpsManager.PopUpsError call() throws Exception {
        return PopUpsManager.GetInstance().showPopUpsView(true, this.url);
    }
}
