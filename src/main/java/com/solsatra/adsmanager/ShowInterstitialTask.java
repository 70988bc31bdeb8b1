/*
 * Runnable posted by InterstitialIronSource.ShowInterstitial that asks the SDK to show the
 * interstitial for one placement.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

final class ShowInterstitialTask implements Runnable {

    final String placement;

    ShowInterstitialTask(String placement) {
        this.placement = placement;
    }

    @Override
    public void run() {
        IronSource.showInterstitial(placement);
    }
}
