// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK): loads a
// placeholder (fails when the ad unit id is empty) and shows it full screen.
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.Placeholder;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.later(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    /** Like the SDK, does nothing unless an ad is loaded; an ad is shown once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Placeholder.present(context, Placeholder.INTERSTITIAL, adListener::onAdOpened, adListener::onAdClosed);
    }
}
