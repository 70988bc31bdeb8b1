/*
 * Robolectric test that starts the ad plugin on a fresh activity's root layout and drives one
 * AndroidWebView through visibility, layout and z-order calls. It then drains the main looper and
 * reads the resulting WebView state.
 */
package com.solsatra.glads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidWebViewTest {
    @Test
    public void htmlAdIsPlacedShownMovedAndRaised() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        ((Plugin) Class.forName("com.solsatra.glads.GLAdsV2Plugin").newInstance()).onPluginStart(activity, root);
        View game = new View(activity);
        // The ad is created before the game view is added, so the last assertion shows
        // BringToFront lifting it above a later sibling.
        AndroidWebView ad = new AndroidWebView(10, 20, 300, 200);
        root.addView(game);

        ad.SetVisible(true);
        ad.SetLayout(1, 2, 30, 40);
        ad.BringToFront();
        // The visibility, layout and raise calls take effect only once the main looper runs, so it
        // is drained before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, ad.webView.getVisibility());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ad.webView.getLayoutParams();
        // With SetLayout(1, 2, 30, 40), the assertions read the second argument as the top margin
        // and the fourth as the height.
        assertEquals(2, params.topMargin);
        assertEquals(40, params.height);
        assertSame(ad.webView, root.getChildAt(root.getChildCount() - 1));
    }
}
