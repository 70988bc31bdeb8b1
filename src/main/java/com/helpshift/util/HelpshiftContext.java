/*
 * Static holder filled by init and read through getters, which return null until init runs;
 * volatile fields let other threads see the values once stored.
 */
package com.helpshift.util;

import android.content.Context;

import com.helpshift.CoreApi;
import com.helpshift.common.platform.AndroidPlatform;

/**
 * Holds the application context and the core and platform that install made.
 */
public final class HelpshiftContext {

    private static volatile Context applicationContext;
    private static volatile CoreApi coreApi;
    private static volatile AndroidPlatform platform;

    public static void init(Context context, CoreApi core, AndroidPlatform androidPlatform) {
        // Keeps the application context rather than the one passed in, so no activity is held past
        // its life.
        applicationContext = context.getApplicationContext();
        coreApi = core;
        platform = androidPlatform;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static CoreApi getCoreApi() {
        return coreApi;
    }

    public static AndroidPlatform getPlatform() {
        return platform;
    }
}
