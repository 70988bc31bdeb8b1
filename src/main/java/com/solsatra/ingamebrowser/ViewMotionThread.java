/*
 * Polls the browser's four stick deltas every 30 ms while the shared running flag is set, and
 * posts a ViewMoveTask to the UI thread whenever any delta reaches a magnitude of 0.3.
 */
package com.solsatra.ingamebrowser;

class ViewMotionThread
extends Thread {
    final InGameBrowser browser;

    ViewMotionThread(InGameBrowser inGameBrowser) {
        this.browser = inGameBrowser;
    }

    @Override
    public void run() {
        while (InGameBrowser.running) {
            // Acts as a dead zone: a deltaX1 of 0.25 with the other deltas at 0 posts nothing,
            // while -0.3 already moves the cursor.
            if (Math.abs(this.browser.deltaX1) >= 0.3 || Math.abs(this.browser.deltaY1) >= 0.3 || Math.abs(this.browser.deltaX2) >= 0.3 || Math.abs(this.browser.deltaY2) >= 0.3) {
                this.browser.runOnUiThread(new ViewMoveTask(this));
            }
            try {
                Thread.sleep(30L);
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }
}
