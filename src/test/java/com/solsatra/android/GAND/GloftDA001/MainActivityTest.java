/*
 * Robolectric tests that MainActivity's lifecycle, surface, input and engine-driven UI calls reach
 * the native layer, as recorded by EngineCalls. launch() marks the recorder before setup, builds
 * the activity, and takes the first child of the content view as root. The first child of root is
 * the game SurfaceView, and later checks add or remove views on root. The splash test relies on
 * real sleeps of 1700 ms.
 */
package com.solsatra.android.GAND.GloftDA001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Marked before setup, so startup calls such as NativeInit are recorded.
     */
    private EngineCalls engine;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewGroup root;

    @Before
    public void launch() {
        engine = EngineCalls.mark();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The layout root under android.R.id.content; its child 0 is the SurfaceView.
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchStartsEngineAndShowsSplashForAMoment() throws Exception {
        assertTrue(root.getChildAt(0) instanceof SurfaceView);
        assertTrue(engine.has("JNIBridge.NativeInit()"));
        assertTrue(engine.has("AndroidUtils.NativeResume()"));

        // Let the splash timer of the launch above run out, then watch a fresh launch's splash.
        Thread.sleep(1700);
        // Tasks posted to the main thread during the sleep run here, before the new activity is
        // built.
        ShadowLooper.idleMainLooper();
        // Only create is called, so the splash is checked right after creation.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
        ViewGroup nextRoot = (ViewGroup) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0);
        // The splash shows as an ImageView among root's direct children, and IsShowLogo reports
        // true.
        assertTrue(AndroidUtils.IsShowLogo());
        assertTrue(hasImage(nextRoot));
        Thread.sleep(1700);
        // After a second wait and idle, both the flag and the image are expected to be gone.
        ShadowLooper.idleMainLooper();
        assertFalse(AndroidUtils.IsShowLogo());
        assertFalse(hasImage(nextRoot));
    }

    /**
     * Checks direct children only, not nested views.
     */
    private static boolean hasImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ImageView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void surfaceAndResolutionChangesReachEngine() {
        SurfaceView surface = (SurfaceView) root.getChildAt(0);
        // Copies the current configuration and raises screenWidthDp by 100, so the new one differs
        // from the current one.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.screenWidthDp += 100;
        activity.onConfigurationChanged(config);
        // Reports an 800 by 480 surface with format 0.
        activity.surfaceChanged(surface.getHolder(), 0, 800, 480);
        assertTrue(engine.has("JNIBridge.NativeSurfaceChanged("));
        // The differing configuration plus the surface change report a resolution change as true.
        assertTrue(engine.calls().contains("JNIBridge.OnDeviceResolutionChanged(true)"));
        activity.surfaceDestroyed(surface.getHolder());
        // Destroying the surface ends with a size of 0 by 0 as the last engine call.
        assertTrue(engine.calls().get(engine.calls().size() - 1).endsWith(", 0, 0)"));
    }

    @Test
    public void touchAndKeysReachEngine() {
        long now = SystemClock.uptimeMillis();
        // A down event at (12, 34) reaches the engine as action 0 with coordinates printed to six
        // decimals.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        assertTrue(engine.calls().contains("JNIBridge.NativeOnTouch(0, 12.000000, 34.000000, 0)"));
        // KEYCODE_MENU is 82; onKeyUp consumes it and sends the key as released (false).
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertTrue(engine.calls().contains("JNIBridge.NativeKeyAction(82, false)"));
    }

    @Test
    public void lifecycleReachesEngine() {
        controller.pause();
        assertTrue(engine.has("AndroidUtils.NativePause()"));
        activity.onWindowFocusChanged(true);
        // The level 40 is passed straight through to NotifyTrimMemory.
        activity.onTrimMemory(40);
        assertTrue(engine.calls().contains("JNIBridge.NativeAppFocusChanged(true)"));
        assertTrue(engine.calls().contains("JNIBridge.NotifyTrimMemory(40)"));
    }

    @Test
    public void engineDrivenUiCalls() {
        // The loading state is posted, and idling applies keep-screen-on to the surface.
        activity.postSetLoading(true);
        ShadowLooper.idleMainLooper();
        assertTrue(((SurfaceView) root.getChildAt(0)).getKeepScreenOn());

        // Locking orientation requests user landscape.
        activity.setOrientationLock(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());

        // The loading view is appended at the end of root, and hiding it brings the child count
        // back.
        int before = root.getChildCount();
        activity.showLoadingView();
        assertTrue(root.getChildAt(before) instanceof RelativeLayout);
        activity.hideLoadingView();
        assertEquals(before, root.getChildCount());

        // A pending restart finishes the activity once the posted task runs, and the pause that
        // follows leaves an alarm scheduled.
        activity.setRestartPending(true);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        controller.pause();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
