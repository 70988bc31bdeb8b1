/*
 * Checks that the ads plug-in is registered and can be built by reflection, as the plug-in manager
 * builds it. It also checks the overlay layout that its start adds to the game view, the banner
 * and dip sizes derived from screen density, and moving that layout to a new view.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.SdkPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest extends AdsTestBase {
    @Test
    public void startPutsAnAdsLayoutOverTheGameAndSizesTheBanner() throws Exception {
        assertTrue(Arrays.asList(SdkPlugins.classNames).contains(AdsManagerPlugin.class.getName()));
        // The plug-in manager creates plug-ins from their class names with a no-argument
        // constructor, so this must succeed.
        assertTrue(Class.forName(AdsManagerPlugin.class.getName()).newInstance() instanceof Plugin);

        // The plug-in adds exactly one child, the full-width ads layout, to the root passed at
        // start.
        assertEquals(1, root.getChildCount());
        RelativeLayout layout = (RelativeLayout) root.getChildAt(0);
        assertSame(AdsManager.layout, layout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);

        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are 320 x 50 dp truncated to ints, for example density 1.5 gives 480 x 75 pixels.
        assertEquals((int) (320 * density), JavaUtils.GetBannerWidth());
        assertEquals((int) (50 * density), JavaUtils.GetBannerHeight());
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        // Multiplying before the integer division keeps precision, for example 240 dpi gives 10 *
        // 240 / 160 = 15.
        assertEquals(10 * dpi / 160, JavaUtils.DipToPx(10));

        RelativeLayout other = new RelativeLayout(activity);
        activity.setContentView(other);
        AdsManager.SetView(other);
        idle();
        // SetView takes effect only after the looper runs, and puts the layout at index 0 of the
        // new view.
        assertSame(AdsManager.layout, other.getChildAt(0));
    }
}
