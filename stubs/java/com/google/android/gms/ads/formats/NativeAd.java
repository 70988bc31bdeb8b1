// Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /** An ad image; the stand-in's are solid colours. */
    public static final class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }

        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }
}
