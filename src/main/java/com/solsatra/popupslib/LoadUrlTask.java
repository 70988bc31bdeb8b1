/*
 * Runnable that loads a URL into the component's web view on the UI thread, and does nothing if
 * the view has already been destroyed.
 */
package com.solsatra.popupslib;

class LoadUrlTask implements Runnable {
    LoadUrlTask(PopUpsViewComponent comp, String url)
    {
        this.component = comp;
        this.url = url;
    }

    final PopUpsViewComponent component;
    final String url;

    @Override
    public void run() {
        if (this.component.webView != null) {
            this.component.webView.loadUrl(this.url);
        }
    }
}
