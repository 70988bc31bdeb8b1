/*
 * Holds the conversation footer state, starting at NONE; setState notifies listeners only when the
 * new state differs from the current one.
 */
package com.helpshift.widget;

import com.helpshift.conversation.activeconversation.message.ConversationFooterState;

public class FooterWidget extends Widget {
    private ConversationFooterState state = ConversationFooterState.NONE;

    public ConversationFooterState getState() {
        return state;
    }

    public void setState(ConversationFooterState state) {
        if (this.state != state) {
            this.state = state;
            notifyChanged();
        }
    }
}
