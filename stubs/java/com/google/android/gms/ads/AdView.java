// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK): a banner that loads a
// solid-colour placeholder of its ad size, or fails when the ad unit id is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.later(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            Placeholder.fill(this, adSize.width, adSize.height, Placeholder.BANNER);
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
