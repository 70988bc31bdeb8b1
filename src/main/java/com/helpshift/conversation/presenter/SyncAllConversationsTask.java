/*
 * Asks each conversation the model lists to fetch, one after another in list order. An empty list
 * fetches nothing.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

import java.util.List;

class SyncAllConversationsTask extends DomainTask {
    final ConversationCoordinator controller;

    SyncAllConversationsTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        List<Conversation> conversations = controller.model.getConversations();
        for (Conversation conversation : conversations) {
            conversation.fetch();
        }
    }
}
