/*
 * Runnable that prepares the native layout and shows the AdMob content ad, or reports an error
 * event when the layout can't be set up.
 */
package com.solsatra.adsmanager;

final class ShowNativeTask implements Runnable {

    final int width;
    final int height;
    final int marginX;
    final int marginY;
    final String layoutName;

    ShowNativeTask(int width, int height, int marginX, int marginY, String layoutName) {
        this.width = width;
        this.height = height;
        this.marginX = marginX;
        this.marginY = marginY;
        this.layoutName = layoutName;
    }

    @Override
    public void run() {
        // An empty font path skips font loading, so any typeface set by an earlier call stays in
        // use.
        if (JavaUtils.SetNativeSettings(width, height, marginX, marginY, layoutName, ""))
                NativeAdMob.ShowContentAdView();
            else {
                JavaUtils.AdsManagerLogError("NativeAdMob.java", "ShowNative", "SetNativeSettings failed");
                JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "Notify Event ADS_ERROR");
                AdMob.NotifyEvent(2, 2, 101, NativeAdMob.location);
            }
    }
}
