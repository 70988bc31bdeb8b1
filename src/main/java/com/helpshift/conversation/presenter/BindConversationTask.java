/*
 * When run, reads the model's current conversation and binds the widgets presenter's header and
 * then its footer to it. If the model holds no conversation, nothing changes.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

class BindConversationTask extends DomainTask {

    final ConversationCoordinator controller;

    BindConversationTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Conversation conversation = controller.model.getConversation();
        if (conversation != null) {
            controller.widgetsPresenter.bindHeader(conversation);
            controller.widgetsPresenter.bindFooter(conversation);
        }
    }
}
