/*
 * Adds selection, input updates, an integer state, resume and pause, and list refresh to
 * ConversationView.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.conversation.activeconversation.message.input.MessageInput;

public interface ExtendedConversationView extends ConversationView {
    void setSelection(int index);

    void updateInput(MessageInput input);

    void setState(int state);

    void onResume();

    void onPause();

    void refreshList();
}
