/*
 * Updates the controller indicator of the browser that a PeriodicRefreshThread holds, from that
 * browser's latest device query.
 */
package com.solsatra.ingamebrowser;

import android.view.View;

class IndicatorVisibilityTask
implements Runnable {
    final PeriodicRefreshThread thread;

    IndicatorVisibilityTask(PeriodicRefreshThread periodicRefreshThread) {
        this.thread = periodicRefreshThread;
    }

    @Override
    public void run() {
        // A browser without an indicator view is left untouched.
        if (this.thread.browser.indicatorView != null) {
            try {
                // GONE when the last query returned null, VISIBLE otherwise; exceptions here are
                // ignored.
                this.thread.browser.indicatorView.setVisibility(this.thread.browser.indicatorData == null ? View.GONE : View.VISIBLE);
                return;
            }
            catch (Exception exception) {
                return;
            }
        }
    }
}
