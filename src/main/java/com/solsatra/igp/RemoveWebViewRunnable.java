/*
 * Detaches the activity's web view from the main layout, destroys it and clears the field,
 * swallowing any error.
 */
package com.solsatra.igp;

class RemoveWebViewRunnable implements Runnable {

    final IGPFreemiumActivity activity;

    RemoveWebViewRunnable(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // On a second run webView is already null, and the resulting dereference error is caught,
        // so nothing more happens.
        try {
            activity.mainLayout.removeView(activity.webView);
            activity.webView.destroy();
            activity.webView.destroyDrawingCache();
            activity.webView = null;
        }
        catch (Exception ignored) {}
    }

}
