package com.solsatra.ingamebrowser;

class PlaceholderVisibilityTask
implements Runnable {
    final PeriodicRefreshThread thread;

    PlaceholderVisibilityTask(PeriodicRefreshThread periodicRefreshThread) {
        this.thread = periodicRefreshThread;
    }

    @Override
    public void run() {
        if (this.thread.browser.indicatorView != null) {
            try {
                // GONE when the last query returned null, VISIBLE otherwise; exceptions here are
                // ignored.
                this.thread.browser.indicatorView.setVisibility(this.thread.browser.indicatorData == null ? 8 : 0);
                return;
            }
            catch (Exception exception) {
                return;
            }
        }
    }
}
