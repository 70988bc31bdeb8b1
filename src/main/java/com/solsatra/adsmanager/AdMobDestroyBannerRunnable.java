/*
 * Wraps BannerAdMob.DistroyBanner in a Runnable so the teardown can be queued as a task.
 */
package com.solsatra.adsmanager;

final class AdMobDestroyBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        BannerAdMob.DistroyBanner();
    }
}
