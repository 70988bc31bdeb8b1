// Stand-in for com.facebook.ads.AdChoicesView (Audience Network SDK): the small AdChoices mark, here a plain square.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        Placeholder.fill(this, 16, 16, Placeholder.INTERSTITIAL);
    }
}
