// Stand-in for the help-desk SDK's clock helper: the device time moved by the server time delta.
package com.helpshift.util;

public final class TimeUtil {
    /** The delta is in seconds, as the server reports it. */
    public static long getAdjustedTimeInMillis(Float serverTimeDelta) {
        long now = System.currentTimeMillis();
        return serverTimeDelta == null ? now : now + (long) (serverTimeDelta * 1000);
    }
}
