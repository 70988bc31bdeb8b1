/*
 * Runs on the UI thread for NativeFAN's six-argument ShowNative. It applies the size, position,
 * layout and font through JavaUtils.SetNativeSettings and shows the ad only if that succeeds. A
 * failed settings step logs and sends an error event with code 101.
 */
package com.solsatra.adsmanager;

final class ShowFanNativeTask implements Runnable {

    final int sizeX;
    final int sizeY;
    final int posX;
    final int posY;
    final String layout;
    final String fontPath;

    ShowFanNativeTask(int sizeX, int sizeY, int posX, int posY, String layout, String fontPath) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.posX = posX;
        this.posY = posY;
        this.layout = layout;
        this.fontPath = fontPath;
    }

    @Override
    public void run() {
        if (JavaUtils.SetNativeSettings(sizeX, sizeY, posX, posY, layout, fontPath)) {
            // shown is set after ShowNative returns, even when no ad was loaded and ShowNative did
            // nothing.
            NativeFAN.ShowNative();
            NativeFAN.shown = true;
        } else {
            JavaUtils.AdsManagerLogError("NativeFAN.java", "ShowNative", "SetNativeSettings failed");
            JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Notify Event ADS_ERROR");
            FAN.NotifyEvent(2, 2, 101, NativeFAN.location);
        }
    }
}
