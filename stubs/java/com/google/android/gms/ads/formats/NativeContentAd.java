// Stand-in for com.google.android.gms.ads.formats.NativeContentAd (Google Mobile Ads SDK): a
// placeholder content ad with a short headline and call to action and solid-colour images.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

import adstandin.Placeholder;

public class NativeContentAd extends NativeAd {
    final AdListener adListener;
    private boolean destroyed;

    public NativeContentAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public CharSequence getHeadline() {
        return destroyed ? null : "Ad";
    }

    /**
     * Null here, as is the advertiser below, whereas the SDK returns whatever the served ad holds.
     */
    public CharSequence getBody() {
        return null;
    }

    public CharSequence getCallToAction() {
        return destroyed ? null : "Open";
    }

    public CharSequence getAdvertiser() {
        return null;
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image(Placeholder.BANNER);
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(Placeholder.NATIVE));
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
