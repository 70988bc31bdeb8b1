/*
 * Second hop of marking a message. It passes the dispatch task's message to the model's current
 * conversation, which must be non-null when this runs.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

class MarkMessageTask extends DomainTask {

    final MarkMessageDispatchTask parent;

    MarkMessageTask(MarkMessageDispatchTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Conversation conversation = parent.controller.model.getConversation();
        conversation.markMessage(parent.message);
    }
}
