package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

/**
 * Detaches and destroys the banner. HideBanner posts it even when no banner exists, so then it does
 * nothing.
 */
final class BannerDestroyTask implements Runnable {
    @Override
    public void run() {
        if (BannerIronSource.banner != null) {
            JavaUtils.RemoveViewFromParent(BannerIronSource.frameLayout);
            IronSource.destroyBanner(BannerIronSource.banner);
            BannerIronSource.banner = null;
            BannerIronSource.frameLayout = null;
            BannerIronSource.layout = null;
        }
    }
}
