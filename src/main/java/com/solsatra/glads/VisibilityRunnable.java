/*
 * Runnable that shows or hides the web view of the given AndroidWebView when run.
 */
package com.solsatra.glads;

import android.view.View;

class VisibilityRunnable implements Runnable {

    final AndroidWebView view;
    final boolean visible;

    VisibilityRunnable(AndroidWebView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Hiding uses GONE, not INVISIBLE, so the hidden web view takes no layout space.
        view.webView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
