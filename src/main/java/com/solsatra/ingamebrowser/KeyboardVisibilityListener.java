/*
 * Watches layout passes of a root view to judge whether the soft keyboard is open. It stores the
 * result in the browser's keyboardShown flag, hiding the cursor view while the keyboard is up and
 * showing it again once it is gone.
 */
package com.solsatra.ingamebrowser;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView;
    final InGameBrowser browser;

    KeyboardVisibilityListener(InGameBrowser inGameBrowser, View view) {
        this.browser = inGameBrowser;
        this.rootView = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        int rootHeight = this.rootView.getHeight();
        // The keyboard counts as shown once the visible frame drops to 80% of the view height or less.
        boolean keyboardHidden = rootHeight == 0 || (double) visibleHeight / rootHeight > 0.8;
        // A view of zero height is treated as keyboard hidden, which also avoids dividing by zero;
        // e.g. 1200 visible pixels of a 2000 pixel view gives 0.6, so the keyboard counts as
        // shown.
        if (keyboardHidden) {
            this.browser.keyboardShown = false;
            this.browser.cursorView.setVisibility(View.VISIBLE);
            return;
        }
        this.browser.keyboardShown = true;
        this.browser.cursorView.setVisibility(View.INVISIBLE);
    }
}
