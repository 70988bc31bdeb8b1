/*
 * Sends text through the model's current conversation at run time, not at construction. The model
 * must hold a conversation then, since it is used without a check.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;

class SendTextTask extends DomainTask {

    final ConversationCoordinator controller;
    final String text;

    SendTextTask(ConversationCoordinator controller, String text) {
        this.controller = controller;
        this.text = text;
    }

    @Override
    public void run() {
        Conversation conversation = controller.model.getConversation();
        conversation.sendText(text);
    }
}
