/*
 * Checks that CutoutHelper's static queries answer from the window insets handed to the activity's
 * root layout. Before any cutout is seen they report none; after a notch is dispatched they report
 * its safe inset and its bounding box.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.solsatra.android.GAND.GloftDA001.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CutoutHelperTest {
    @Test
    public void insetsHandedToTheRootLayoutAnswerTheEngine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the activity's helper cleared the static queries fall back to false and zeros; the
        // inset dispatch below is enough to make them answer again.
        activity.cutoutHelper = null;
        assertFalse(CutoutHelper.DeviceHasCutout());
        assertEquals(0, CutoutHelper.CutoutSafeInset(2));
        assertArrayEquals(new int[] {0, 0, 0, 0}, CutoutHelper.GetBoundingRectangles());

        DisplayCutout notch = new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null);
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(notch).build());

        assertTrue(CutoutHelper.DeviceHasCutout());
        // Only the top inset is 80 here, and side 2 is the one that reads it; sides 0 and 7 both
        // give 0.
        assertEquals(80, CutoutHelper.CutoutSafeInset(2));
        assertEquals(0, CutoutHelper.CutoutSafeInset(0));
        assertEquals(0, CutoutHelper.CutoutSafeInset(7));
        // The box comes back as left, right, top, bottom: Rect(400, 0, 680, 80) becomes {400, 680,
        // 0, 80}.
        assertArrayEquals(new int[] {400, 680, 0, 80}, CutoutHelper.GetBoundingRectangles());
    }
}
