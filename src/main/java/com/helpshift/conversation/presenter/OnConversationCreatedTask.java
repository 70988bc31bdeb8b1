/*
 * Finishes a load that found an existing conversation: clears the presenter's creating flag, then
 * opens that conversation by its local id if a view is attached.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

class OnConversationCreatedTask extends DomainTask {

    final LoadConversationTask parent;
    final Conversation conversation;

    OnConversationCreatedTask(LoadConversationTask parent, Conversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        // Cleared first, so the flag resets even when no view is attached.
        parent.presenter.creating.set(false);
        if (parent.presenter.viewRef.get() != null) {
            parent.presenter.viewRef.get().showConversation(conversation.localId);
        }
    }
}
