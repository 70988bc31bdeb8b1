/*
 * One in-progress flag, false at first; setInProgress notifies listeners only when it flips.
 */
package com.helpshift.widget;

public class ProgressWidget extends Widget {
    private boolean inProgress;

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        if (this.inProgress != inProgress) {
            this.inProgress = inProgress;
            notifyChanged();
        }
    }
}
