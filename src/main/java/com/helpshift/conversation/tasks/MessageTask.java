/*
 * Runs a MessageAction with the conversation's context and the conversation. Any exception it
 * throws propagates unchanged.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.MessageAction;

class MessageTask extends DomainTask {
    final Conversation conversation;
    final MessageAction action;

    MessageTask(Conversation conversation, MessageAction action) {
        this.conversation = conversation;
        this.action = action;
    }

    @Override
    public void execute() {
        action.perform(conversation.context, conversation);
    }
}
