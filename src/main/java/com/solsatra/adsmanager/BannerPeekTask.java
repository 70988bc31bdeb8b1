package com.solsatra.adsmanager;

/**
 * Reapplies the correction and banner layout params to the banner's frame. Does nothing when no
 * banner exists.
 */
final class BannerPeekTask implements Runnable {
    @Override
    public void run() {
        if (BannerIronSource.banner != null) {
            JavaUtils.ApplyCorrection(BannerIronSource.frameLayout);
            BannerIronSource.frameLayout.setLayoutParams(JavaUtils.bannerLayoutParams);
        }
    }
}
