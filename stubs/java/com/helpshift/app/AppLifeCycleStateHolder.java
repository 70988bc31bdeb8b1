// Stand-in for the help-desk SDK's record of whether the app is in the foreground.
package com.helpshift.app;

public final class AppLifeCycleStateHolder {
    private static volatile boolean appInForeground;

    public static void setAppInForeground(boolean inForeground) {
        appInForeground = inForeground;
    }
}
