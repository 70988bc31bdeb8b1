package com.solsatra.adsmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;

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

    static {
        // The game loads the engine before the ads start.
        System.loadLibrary("Game");
    }

    private static EngineCalls engine;

    @Before
    public void startAds() {
        forgetEvents();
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

    /** Later checks only see events from now on. */
    static void forgetEvents() {
        engine = EngineCalls.mark();
    }

    /**
     * The engine received these events, in this order, since the last check: "FanNotifyEvent(3, 5, 0,
     * shop)", "AdMob.ReportInternalError(1, 2)", with strings unquoted.
     */
    static void assertEvents(String... expected) {
        StringBuilder events = new StringBuilder();
        for (String call : engine.calls()) {
            String line = call.replace("\"", "").replace("(null)", "null");
            events.append(line.contains("NotifyEvent(") ? line.substring(line.indexOf('.') + 1) : line).append('\n');
        }
        forgetEvents();
        String got = events.toString();
        int from = 0;
        for (String line : expected) {
            int at = got.indexOf(line + "\n", from);
            assertTrue("expected " + line + " after position " + from + " in:\n" + got, at >= 0);
            from = at + line.length();
        }
    }
}
