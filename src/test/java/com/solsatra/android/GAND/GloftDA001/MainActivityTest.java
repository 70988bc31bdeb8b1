package com.solsatra.android.GAND.GloftDA001;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsSurfaceAndSplashThenClosesSplash() throws Exception {
        EngineCalls engine = EngineCalls.mark();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof SurfaceView);
        assertTrue(engine.has("JNIBridge.NativeInit()"));
        assertTrue(engine.has("AndroidUtils.NativeResume()"));
        assertTrue(AndroidUtils.IsShowLogo());
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof ImageView);
        Thread.sleep(1700);
        ShadowLooper.idleMainLooper();
        assertFalse(AndroidUtils.IsShowLogo());
    }
}
