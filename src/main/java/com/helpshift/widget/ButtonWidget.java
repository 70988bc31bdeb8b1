/*
 * Button state with visible and enabled both starting true; each setter notifies listeners only
 * when the value actually changes, so repeating a value fires nothing.
 */
package com.helpshift.widget;

public class ButtonWidget extends Widget {
    private boolean visible = true;
    private boolean enabled = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyChanged();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyChanged();
        }
    }
}
