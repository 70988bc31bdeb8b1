/*
 * Adds one message item to the coordinator's model when the task runs. The constructor only stores
 * the item, so the model changes on whichever runner executes the task.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.MessageItem;

class AddMessageTask extends DomainTask {

    final ConversationCoordinator controller;
    final MessageItem message;

    AddMessageTask(ConversationCoordinator controller, MessageItem message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        controller.model.addMessage(message);
    }
}
