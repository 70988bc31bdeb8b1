/*
 * Wraps an IronSource rewarded-video show for one placement in a Runnable, so the call can be
 * posted to another thread such as the UI thread.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

final class IronSourceShowRewardedRunnable implements Runnable {
    final String placement;

    IronSourceShowRewardedRunnable(String placement) {
        this.placement = placement;
    }

    @Override
    public void run() {
        IronSource.showRewardedVideo(this.placement);
    }
}
