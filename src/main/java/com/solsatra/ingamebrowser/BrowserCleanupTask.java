/*
 * Closes the shared browser instance and swallows any exception thrown while closing, such as when
 * no instance is set.
 */
package com.solsatra.ingamebrowser;

final class BrowserCleanupTask
implements Runnable {
    BrowserCleanupTask() {
    }

    @Override
    public void run() {
        try {
            InGameBrowser.instance.closeBrowser();
            return;
        }
        catch (Exception ex) {
            // empty catch block
        }
    }
}
