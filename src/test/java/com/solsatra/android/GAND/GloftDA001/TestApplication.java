package com.solsatra.android.GAND.GloftDA001;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

/**
 * The game's application for tests: the push-image configuration host (looked up at every launch)
 * points at a closed port on this machine, so no test sends a query out. Tests that need a server
 * set the setting again.
 */
public class TestApplication extends FrameworkApplication {
    @Override
    public void onCreate() {
        Bundle meta = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
        meta.putString("PN_CONFIG_BASE", "http://127.0.0.1:1/");
        super.onCreate();
    }
}
