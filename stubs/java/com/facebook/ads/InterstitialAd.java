// Stand-in for com.facebook.ads.InterstitialAd (Audience Network SDK): loads a placeholder (fails when the placement id is empty) and shows it full screen.
package com.facebook.ads;

import android.content.Context;

import adstandin.Placeholder;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Placeholder.later(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, AdError.emptyPlacement());
            }
        });
    }

    /** Returns false, as the SDK does, when no ad is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Placeholder.present(context, Placeholder.INTERSTITIAL, () -> {
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
        }, () -> adListener.onInterstitialDismissed(this));
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
