/*
 * Turns battery broadcasts into one native call with the level in percent and the charging state;
 * register it with getIntentFilter.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Tells the engine the battery level in percent and whether the device is charging.
 */
public class UtilsBatteryStateReceiver extends BroadcastReceiver {
    public static native void NativeBatteryStateChanged(int level, boolean charging);

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering with this filter delivers the current state
     * right away.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Power (dis)connected carries no level: read the sticky battery state instead.
        Intent battery = Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()) ? intent
                : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging; every other status, unknown included, counts as not
        // charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // The level is scaled to percent with integer division: level 45 of scale 50 gives 90. A
        // missing level, or a scale of 0 or less, sends -1.
        NativeBatteryStateChanged(scale > 0 && level >= 0 ? level * 100 / scale : -1, charging);
    }
}
