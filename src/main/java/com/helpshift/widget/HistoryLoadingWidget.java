/*
 * Holds the history loading state, NONE at first; setLoadingState calls notifyChanged only when
 * the value changes, so setting the same state twice notifies once.
 */
package com.helpshift.widget;

import com.helpshift.conversation.activeconversation.message.HistoryLoadingState;

public class HistoryLoadingWidget extends Widget {
    private HistoryLoadingState loadingState = HistoryLoadingState.NONE;

    public HistoryLoadingState getLoadingState() {
        return loadingState;
    }

    public void setLoadingState(HistoryLoadingState loadingState) {
        if (this.loadingState != loadingState) {
            this.loadingState = loadingState;
            notifyChanged();
        }
    }
}
