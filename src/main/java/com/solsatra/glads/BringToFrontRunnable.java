/*
 * Runnable that, when run, raises the web view held by the given AndroidWebView above its sibling
 * views.
 */
package com.solsatra.glads;

class BringToFrontRunnable implements Runnable {

    final AndroidWebView view;

    BringToFrontRunnable(AndroidWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.webView.bringToFront();
    }

}
