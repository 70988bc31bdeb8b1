// Stand-in for com.applovin.adview.AppLovinInterstitialAd (AppLovin SDK).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/**
 * The sdk argument is ignored; the dialog keeps only the context.
 */
public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(context);
    }
}
