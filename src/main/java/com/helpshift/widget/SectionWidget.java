/*
 * One displayed flag, false at first; setDisplayed notifies listeners only when the value flips.
 */
package com.helpshift.widget;

public class SectionWidget extends Widget {
    private boolean displayed;

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        if (this.displayed != displayed) {
            this.displayed = displayed;
            notifyChanged();
        }
    }
}
