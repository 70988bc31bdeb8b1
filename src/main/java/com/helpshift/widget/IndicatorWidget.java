/*
 * Two flags, both false at first, changed together by setState, which notifies once when either
 * differs.
 */
package com.helpshift.widget;

public class IndicatorWidget extends Widget {
    private boolean showing;
    private boolean highlighted;

    public boolean isShowing() {
        return showing;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Calling setState(true, false) twice notifies only on the first call.
     */
    public void setState(boolean showing, boolean highlighted) {
        if (this.showing != showing || this.highlighted != highlighted) {
            this.showing = showing;
            this.highlighted = highlighted;
            notifyChanged();
        }
    }
}
