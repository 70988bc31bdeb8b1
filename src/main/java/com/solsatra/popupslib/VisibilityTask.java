/*
 * Applies one show or hide request to the web view on the UI thread and is queued by
 * showComponent. It records the outcome in controlVisible, which getViewState, onLoadError and
 * handlePageFinished's caller state depend on.
 */
package com.solsatra.popupslib;

import android.view.View;

class VisibilityTask implements Runnable {
    VisibilityTask(PopUpsViewComponent component, boolean show)
    {
        this.component = component;
        this.show = show;
    }

    final PopUpsViewComponent component;
    final boolean show;

    @Override
    public void run() {
        // Until a page has finished loading, every request leaves the view gone, so a page never
        // appears half-loaded. handlePageFinished applies the show flag once the page is done.
        if (true == component.visibilityApplied)
        {
            // Both branches only log; the visibility change below is shared.
            if (true == this.show)
            {
                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() runOnUiThread: show: true",
                        "E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
                        218);
            }
            else
            {
                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() runOnUiThread: show: false",
                        "E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
                        220);
            }

            // After a page has finished, the request is applied directly: true makes the view
            // VISIBLE, false makes it GONE, and controlVisible mirrors the choice.
            component.webView.setVisibility(this.show ? View.VISIBLE : View.GONE);
            component.controlVisible = this.show;
        }
        else
        {
            PopUpsBridgeClass.Log(1, "setting visibility ",
                    "E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
                    225);

            component.webView.setVisibility(View.GONE);
            // With controlVisible false, a later onLoadError for this view does not call
            // hideComponent.
            component.controlVisible = false;
        }
    }
}
