// Stand-in for com.applovin.adview.AppLovinInterstitialAdDialog (AppLovin SDK): plays an ad as a
// full-screen placeholder; closing it ends the video, fully watched.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import adstandin.Placeholder;

/**
 * Never calls the click listener and always reports playback as 100 percent and fully watched,
 * unlike the SDK.
 */
public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdVideoPlaybackListener videoListener;
    AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        Placeholder.present(context, Placeholder.INTERSTITIAL, () -> videoListener.videoPlaybackBegan(ad),
                () -> videoListener.videoPlaybackEnded(ad, 100, true));
    }
}
