/*
 * Asks its conversation to fetch updates; any exception from fetchUpdates propagates out of
 * execute.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;

class ConversationQueryTask extends DomainTask {
    final Conversation conversation;

    ConversationQueryTask(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void execute() {
        conversation.fetchUpdates();
    }
}
