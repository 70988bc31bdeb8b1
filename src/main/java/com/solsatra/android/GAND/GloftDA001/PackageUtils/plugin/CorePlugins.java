/*
 * Lists the fully qualified names of the built-in plugin classes that PluginManager tries to load,
 * in this order, before the SDK list. A name whose class cannot be found or created is skipped, so
 * an entry can stay here even when a build lacks that class. The order here sets the order of
 * plugin start, lifecycle notifications and activity-result dispatch.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin;

public class CorePlugins {
    /**
     * The array is public and not final, so any change made before initPlugins runs affects which
     * plugins load.
     */
    public static String[] classNames = {
        "com.solsatra.android.GAND.GloftDA001.PushNotification.PushNotificationPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.VirtualKeyboardPlugin",
        "com.solsatra.android.GAND.GloftDA001.GLUtils.controller.HidControllerPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.LogoViewPlugin",
        "com.solsatra.android.GAND.GloftDA001.GLUtils.TrackingPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.AppDetectionPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.PermissionPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.ClipboardPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.AudioListenerPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.QALogsPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.GoogleAdIdPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.AdBlockerPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.LocationPlugin",
        "com.solsatra.android.GAND.GloftDA001.PackageUtils.WifiInfoPlugin"
    };
}
