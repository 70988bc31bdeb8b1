/*
 * Starts a 600 ms countdown, with the tick interval equal to its length. When it ends, the
 * promotion activity is launched with the stored language and orientation.
 */
package com.solsatra.igp;

final class StartTimerRunnable implements Runnable {

    final int language;
    final boolean isPortrait;

    StartTimerRunnable(int language, boolean isPortrait) {
        this.language = language;
        this.isPortrait = isPortrait;
    }

    @Override
    public void run() {
        try {
            new LaunchActivityTimer(this, 600, 600).start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
