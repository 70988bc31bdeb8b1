package com.solsatra.adsmanager;

/**
 * Runs on the UI thread. It updates the shared layout params, then reapplies them to the AdMob
 * container. Does nothing when no container is shown.
 */
final class ChangeNativeTask implements Runnable {
    final int posX;
    final int posY;

    ChangeNativeTask(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void run() {
        if (NativeAdMob.adContainer != null) {
            JavaUtils.ChangeNativePosition(posX, posY);
            NativeAdMob.adContainer.setLayoutParams(JavaUtils.nativeLayoutParams);
        }
    }
}
