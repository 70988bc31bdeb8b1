/*
 * Runs a background loop while the shared running flag stays set: every ten seconds it queries
 * indicator data for joystick input into the browser and posts an IndicatorVisibilityTask to the
 * UI thread.
 */
package com.solsatra.ingamebrowser;

import android.view.InputDevice;

class PeriodicRefreshThread
extends Thread {
    final InGameBrowser browser;

    PeriodicRefreshThread(InGameBrowser inGameBrowser) {
        this.browser = inGameBrowser;
    }

    @Override
    public void run() {
        while (InGameBrowser.running) {
            this.browser.indicatorData = InGameBrowser.queryIndicatorData(this.browser, InputDevice.SOURCE_JOYSTICK);
            this.browser.runOnUiThread(new IndicatorVisibilityTask(this));
            try {
                // An interrupt only cuts one sleep short; the loop goes on for as long as running
                // is true.
                Thread.sleep(10000L);
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }
}
