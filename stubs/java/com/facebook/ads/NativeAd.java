// Stand-in for com.facebook.ads.NativeAd (Audience Network SDK): a placeholder native ad (fails when the placement id is empty); the registered view reports clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import adstandin.Placeholder;

/**
 * Once loaded, it gives fixed texts, null body and social context, and solid-colour images;
 * registering a view logs the impression at once, not when the ad is seen on screen.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Placeholder.later(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) {
                adListener.onAdLoaded(this);
                adListener.onMediaDownloaded(this);
            } else {
                adListener.onError(this, AdError.emptyPlacement());
            }
        });
    }

    public void destroy() {
        loaded = false;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getAdHeadline() {
        return loaded ? "Ad" : null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public Drawable getAdCoverImage() {
        return loaded ? new ColorDrawable(Placeholder.NATIVE) : null;
    }

    public Drawable getAdIcon() {
        return loaded ? new ColorDrawable(Placeholder.BANNER) : null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        mediaView.setBackground(getAdCoverImage());
        view.setOnClickListener(v -> adListener.onAdClicked(this));
        adListener.onLoggingImpression(this);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView) {
        iconView.setImageDrawable(getAdIcon());
        registerViewForInteraction(view, mediaView);
    }
}
