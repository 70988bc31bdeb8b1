/*
 * Checks that the activity keeps the system bars hidden. It starts with
 * LowProfileListener.IMMERSIVE_FLAGS set, puts them back a short while after they are cleared, and
 * puts them back at once on some key presses.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;

import com.solsatra.android.GAND.GloftDA001.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LowProfileListenerTest {
    @Test
    public void systemBarsAreHiddenAgainAfterTheyReturn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        assertEquals(LowProfileListener.IMMERSIVE_FLAGS, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        // After 2 s of looper time the flags are still cleared, and after 3 s in total they are
        // back, so the restore delay is more than 2 s and no more than 3 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, decor.getSystemUiVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LowProfileListener.IMMERSIVE_FLAGS, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        // An ordinary key leaves the bars visible, while volume up reapplies the flags
        // immediately, without advancing the looper.
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(0, decor.getSystemUiVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(LowProfileListener.IMMERSIVE_FLAGS, decor.getSystemUiVisibility());
    }
}
