/*
 * Rebuilds the pop-up's container so new bounds take effect, and is run on the UI thread by
 * setBounds. The old container leaves the layout. A fresh container fills the layout and is padded
 * by the bounds' x and y. The web view is then reattached at the bounds' width and height.
 */
package com.solsatra.popupslib;

import android.widget.RelativeLayout;

class LayoutTask implements Runnable {
    LayoutTask(PopUpsViewComponent comp)
    {
        this.component = comp;
    }

    final PopUpsViewComponent component;

    @Override
    public void run() {
        // With no container yet there is nothing to rebuild, because createContainer and
        // createParams read bounds when the view is created.
        if (component.container != null)
        {
            this.component.manager.getLayout().removeView(this.component.container);
            // The web view must leave its old parent before the addView below, since a view can
            // have only one parent.
            this.component.container.removeView(this.component.webView);
            this.component.container = null;
            this.component.container = new RelativeLayout(this.component.manager.getActivity());
            this.component.container.setPadding(this.component.bounds.x, this.component.bounds.y, 0, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            this.component.manager.getLayout().addView(this.component.container, params);
            // params is the object the web view was first added with, so changing it in place
            // keeps its top-left alignment rules.
            this.component.params.width = component.bounds.width;
            this.component.params.height = component.bounds.height;
            this.component.container.addView(this.component.webView, this.component.params);
            this.component.webView.bringToFront();
        }
    }
}
