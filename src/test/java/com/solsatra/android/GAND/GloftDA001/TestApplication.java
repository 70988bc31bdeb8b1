package com.solsatra.android.GAND.GloftDA001;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

/**
 * The game's application for tests: the push-image configuration host (looked up at every launch)
 * and the help desk's live-update address point at a closed port on this machine, so no test sends
 * a query out. Tests that need a server set the setting again. SUtils keeps the first context it
 * sees, and each test has a new application, so it is handed the current one.
 */
public class TestApplication extends FrameworkApplication {
    @Override
    public void onCreate() {
        setting(this, "PN_CONFIG_BASE", "http://127.0.0.1:1/");
        setting(this, "HS_LIVE_UPDATE_URL", "ws://127.0.0.1:1/");
        super.onCreate();
        SUtils.setApplicationContext(this);
    }

    /** Sets one of the game's settings (manifest meta-data). */
    public static void setting(Context context, String key, String value) {
        ApplicationInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }
}
