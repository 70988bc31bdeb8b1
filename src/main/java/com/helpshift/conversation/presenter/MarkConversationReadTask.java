package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

class MarkConversationReadTask extends DomainTask {

    final ConversationCoordinator controller;

    MarkConversationReadTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Acts on the conversation the model holds when this task runs, if it holds one.
        Conversation conversation = controller.model.getConversation();
        if (conversation != null) {
            conversation.markRead(false, true);
        }
    }
}
