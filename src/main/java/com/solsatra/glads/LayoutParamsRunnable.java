/*
 * Runnable that, when run, gives the web view of an AndroidWebView new layout parameters. It
 * builds them by passing the stored left, top, width and height to the view's GetLayoutParams.
 */
package com.solsatra.glads;

class LayoutParamsRunnable implements Runnable {

    final AndroidWebView view;
    final int left;
    final int top;
    final int width;
    final int height;

    LayoutParamsRunnable(AndroidWebView view, int left, int top, int width, int height) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        view.webView.setLayoutParams(view.GetLayoutParams(left, top, width, height));
    }

}
