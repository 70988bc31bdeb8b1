package com.solsatra.adsmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the ads manager over a game view as the plugin manager does, and checks the events the
 * engine receives.
 */
abstract class AdsTestBase {
    Activity activity;
    RelativeLayout root; // as the game's root layout

    @Before
    public void startAds() {
        EngineEvents.take();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new RelativeLayout(activity);
        activity.setContentView(root);
        new AdsManagerPlugin().onPluginStart(activity, root);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user closes the full-screen placeholder ad. */
    static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /** The engine received these lines, in this order, since the last check. */
    static void assertEvents(String... expected) {
        String got = EngineEvents.take();
        int from = 0;
        for (String line : expected) {
            int at = got.indexOf(line + "\n", from);
            assertTrue("expected " + line + " after position " + from + " in:\n" + got, at >= 0);
            from = at + line.length();
        }
    }
}
