/*
 * Handles clicks on the AdMob native close button by logging the click and calling
 * NativeAdMob.HideNative.
 */
package com.solsatra.adsmanager;

import android.view.View;

final class CloseAdClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "Click closeAdButton(AdMob) native");
        NativeAdMob.HideNative();
    }
}
