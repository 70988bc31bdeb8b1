// Stand-in for the IronSource SDK's banner layout, under the name the project's code uses
// (com.ironsource.mediationsdk.x): the view a banner is loaded into.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.b;

public class x extends FrameLayout {
    final ISBannerSize size;
    b listener;

    x(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(b listener) {
        this.listener = listener;
    }
}
