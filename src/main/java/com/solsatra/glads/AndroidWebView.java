package com.solsatra.glads;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * One HTML ad: a web view over the game's root layout (a RelativeLayout), placed by its left and
 * top edge in pixels. Create it and load it on the UI thread; the show, hide, move and
 * bring-to-front calls may come from any thread, they are posted to the view.
 */
public class AndroidWebView {
    final WebView webView;

    /**
     * Starts hidden, at the given place and size.
     */
    public AndroidWebView(int left, int top, int width, int height) {
        webView = new WebView(GLAdsV2Plugin.activity);
        webView.setVisibility(View.GONE);
        GLAdsV2Plugin.rootLayout.addView(webView, GetLayoutParams(left, top, width, height));
    }

    public void LoadUrl(String url) {
        webView.loadUrl(url);
    }

    public void SetVisible(boolean visible) {
        webView.post(new VisibilityRunnable(this, visible));
    }

    public void SetLayout(int left, int top, int width, int height) {
        webView.post(new LayoutParamsRunnable(this, left, top, width, height));
    }

    public void BringToFront() {
        webView.post(new BringToFrontRunnable(this));
    }

    ViewGroup.LayoutParams GetLayoutParams(int left, int top, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(left, top, 0, 0);
        return params;
    }
}
