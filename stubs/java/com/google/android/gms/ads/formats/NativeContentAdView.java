// Stand-in for com.google.android.gms.ads.formats.NativeContentAdView (Google Mobile Ads SDK):
// the root of a native template; a tap on its call to action opens the ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View callToActionView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setLogoView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setNativeAd(NativeAd ad) {
        if (callToActionView != null && ad instanceof NativeContentAd) {
            callToActionView.setOnClickListener(v -> ((NativeContentAd) ad).adListener.onAdOpened());
        }
    }
}
