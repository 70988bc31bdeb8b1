/*
 * When run, asks the model's current conversation to fetch. Nothing happens if the model holds no
 * conversation at that moment.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

class FetchConversationTask extends DomainTask {

    final ConversationCoordinator controller;

    FetchConversationTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Conversation conversation = controller.model.getConversation();
        if (conversation != null) {
            conversation.fetch();
        }
    }
}
