/*
 * Renders AppLovin.ad in AppLovin.interstitialDialog, so both must be set before this runs.
 */
package com.solsatra.adsmanager;

final class AppLovinShowAdRunnable implements Runnable
{
    @Override
    public void run()
    {
        AppLovin.interstitialDialog.showAndRender(AppLovin.ad);
    }
}
