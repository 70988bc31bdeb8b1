/*
 * Brings every child of TopLayer.container tagged with a TopLayerTag to the front, keeping their
 * relative order.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.view.View;

import java.util.ArrayList;

final class RefreshTask
implements Runnable {
    RefreshTask() {
    }

    public void run() {
        // Views are gathered first because bringToFront reorders the container's children, which
        // would shift the indexes used by the first loop.
        ArrayList<View> arrayList = new ArrayList<View>();
        for (int i = 0; i < TopLayer.container.getChildCount(); ++i) {
            View view = TopLayer.container.getChildAt(i);
            Object tag = view.getTag();
            if (!(tag instanceof TopLayer.TopLayerTag)) continue;
            arrayList.add(view);
        }
        for (View view : arrayList) {
            view.bringToFront();
        }
    }
}
