/*
 * Thin wrapper over the do-not-disturb flag stored in Prefs, plus a check of whether the current
 * local time falls inside the quiet hours. The quiet-hours check returns false whenever the flag
 * is off.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;

import java.util.Calendar;

public class DontDisturbPolicy {

    static boolean isDontDisturbEnable(Context context) {
        return Prefs.isDontDisturbEnable(context);
    }
    
    public static boolean isDontDisturbeTime(Context context) {
        if (Prefs.isDontDisturbEnable(context)) {
                    
            // Calendar.getInstance uses the device's default time zone.
            Calendar calendar = Calendar.getInstance();
            // Minutes since midnight; for example, 14:30 gives 870. Quiet hours run through 08:00
            // (480) inclusive and from 23:00 (1380) on, spanning midnight.
            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // 08:01 gives 481 and 22:59 gives 1379, so both times fall outside the quiet hours.
            if (minuteOfDay <= 480 || minuteOfDay >= 1380) {
                return true;
            }
        }
        
        return false;
    }
    
    static void setDontDisturbEnable(Context context, boolean dontDisturb) {
        Prefs.setDontDisturbEnable(context, dontDisturb);
    }
}
