/*
 * Runnable that defers SupportInternal.showAlertToRateApp with the app name and RateAppCallback
 * captured at construction, passing both through unchanged.
 */
package com.helpshift.support;

final class ShowRateAppAlertTask implements Runnable {

    final String appName;

    final RateAppCallback callback;

    ShowRateAppAlertTask(final String appName, final RateAppCallback callback) {
        this.appName = appName;
        this.callback = callback;
    }

    @Override
    public void run() {
        SupportInternal.showAlertToRateApp(appName, callback);
    }
}
