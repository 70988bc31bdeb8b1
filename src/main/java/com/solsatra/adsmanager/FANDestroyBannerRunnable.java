/*
 * Wraps BannerFAN.DistroyBanner in a Runnable so the teardown can be queued as a task.
 */
package com.solsatra.adsmanager;

final class FANDestroyBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        BannerFAN.DistroyBanner();
    }
}
