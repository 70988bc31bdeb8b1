// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK): loads one placeholder
// native content ad, or fails when the ad unit id is empty.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;

import adstandin.Placeholder;

/**
 * The request is ignored and any non-empty unit id gets a content ad, unlike the SDK; with no
 * content listener set, a load reports nothing at all.
 */
public final class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Placeholder.later(() -> {
            if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else if (builder.contentListener != null) {
                builder.contentListener.onContentAdLoaded(new NativeContentAd(builder.adListener));
            }
        });
    }

    public static final class Builder {
        final String adUnitId;
        NativeContentAd.OnContentAdLoadedListener contentListener;
        AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
