package com.helpshift.support;

/**
 * Holds the app name and callback until run shows the rate-app alert.
 */
final class ShowRateAppAlertTask implements Runnable {

    final String appName;

    final RateAppCallback settings;

    ShowRateAppAlertTask(final String appName, final RateAppCallback settings) {
        this.appName = appName;
        this.settings = settings;
    }

    @Override
    public void run() {
        SupportInternal.showAlertToRateApp(appName, settings);
    }
}
