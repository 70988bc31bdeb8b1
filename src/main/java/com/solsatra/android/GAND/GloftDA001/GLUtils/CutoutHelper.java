/*
 * Exposes the display cutout of the running activity as plain numbers. The static methods look up
 * the helper held by MainActivity.instance and return zeros or false when there is no activity,
 * helper or cutout. Each helper wraps one DisplayCutout and records the default display's metrics
 * when it is built.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;

import com.solsatra.android.GAND.GloftDA001.MainActivity;

import java.util.List;

public class CutoutHelper {

    // Enum
    public enum PointTransformation {
        ViewportToScreen, ScreenToViewport
    }

    // Attributes
    private DisplayMetrics displayMetrics;
    private int[] displaySize;
    private DisplayCutout cutout;
    private MainActivity activity;

    /**
     * Any failure here is caught; because the cutout is assigned last, a failure earlier, such as
     * a null MainActivity.instance, leaves hasCutout false.
     */
    public CutoutHelper(DisplayCutout deviceCutout) {
        try {
            displayMetrics = new DisplayMetrics();
            displaySize = new int[2];
            activity = MainActivity.instance;
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            cutout = deviceCutout;
        } catch (Exception ex) {
        }
    }

    /**
     * Direction codes are 0 left, 1 right, 2 top and 3 bottom, in pixels; any other code, or no
     * cutout, gives 0.
     */
    public static int CutoutSafeInset(int direction) {
        final MainActivity activity = MainActivity.instance;
        final CutoutHelper helper = activity != null ? activity.cutoutHelper : null;
        if (helper != null && helper.hasCutout()) {
            final DisplayCutout cutout = helper.getCutout();
            switch (direction) {
                case 0:
                    return cutout.getSafeInsetLeft();
                case 1:
                    return cutout.getSafeInsetRight();
                case 2:
                    return cutout.getSafeInsetTop();
                case 3:
                    return cutout.getSafeInsetBottom();
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    public static boolean DeviceHasCutout() {
        final MainActivity activity = MainActivity.instance;
        final CutoutHelper helper = activity != null ? activity.cutoutHelper : null;
        // Also reports false below API level 28, where DisplayCutout does not exist.
        return (helper != null && (Build.VERSION.SDK_INT >= 28)) ? helper.hasCutout() : false;
    }

    /**
     * Each rectangle becomes four ints ordered left, right, top, bottom, so two rectangles give
     * eight values; without a cutout the result is one all-zero group of four.
     */
    public static int[] GetBoundingRectangles() {
        final MainActivity activity = MainActivity.instance;
        int[] flatRects = new int[] { 0, 0, 0, 0 };
        if (activity != null) {
            final CutoutHelper helper = activity.cutoutHelper;
            if (helper != null && helper.hasCutout()) {
                List<Rect> boundingRects = helper.getBoundingRects();
                flatRects = new int[boundingRects.size() * 4];
                int i = 0;
                for (Rect r : boundingRects) {
                    flatRects[i++] = r.left;
                    flatRects[i++] = r.right;
                    flatRects[i++] = r.top;
                    flatRects[i++] = r.bottom;
                }
            }
        }
        return flatRects;
    }

    public List<Rect> getBoundingRects() {
        // Callers check hasCutout first, since the cutout field may be null.
        return cutout.getBoundingRects();
    }

    public boolean hasCutout() {
        return cutout != null;
    }

    public DisplayCutout getCutout() {
        return cutout;
    }
}
