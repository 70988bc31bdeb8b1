// Stand-in for com.facebook.ads.AdView (Audience Network SDK): a banner that loads a solid-colour placeholder, or fails when the placement id is empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Placeholder.later(() -> {
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, AdError.emptyPlacement());
                return;
            }
            Placeholder.fill(this, adSize.width, adSize.height, Placeholder.BANNER);
            adListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
