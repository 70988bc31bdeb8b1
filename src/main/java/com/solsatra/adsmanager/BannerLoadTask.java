package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;

/**
 * Runs on the UI thread. Any earlier banner is destroyed first. The new banner sits in its own
 * frame, which BannerShowTask later adds to the ads layout current at load time.
 */
final class BannerLoadTask implements Runnable {
    final String placement;

    BannerLoadTask(String placement) {
        this.placement = placement;
    }

    @Override
    public void run() {
        new BannerDestroyTask().run();
        BannerIronSource.banner = IronSource.createBanner(AdsManager.activity, JavaUtils.isPhoneSized ? ISBannerSize.BANNER : new ISBannerSize(728, 90));
        BannerIronSource.banner.setBannerListener(new BannerIronSource());
        BannerIronSource.frameLayout = new FrameLayout(AdsManager.activity);
        BannerIronSource.frameLayout.addView(BannerIronSource.banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerIronSource.layout = AdsManager.layout;
        IronSource.loadBanner(BannerIronSource.banner, placement);
    }
}
