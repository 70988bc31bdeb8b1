/*
 * Sets one key/value attribute on a message through AttributedMessage.updateAttribute, passing the
 * conversation and its context. The message must be an AttributedMessage. Otherwise the cast
 * throws ClassCastException when execute runs, not when the task is constructed.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.AttributedMessage;
import com.helpshift.conversation.activeconversation.message.Message;

class MessageAttributeTask extends DomainTask {
    final Conversation conversation;
    final Message message;
    final String key;
    final String value;

    MessageAttributeTask(Conversation conversation, Message message, String key, String value) {
        this.conversation = conversation;
        this.message = message;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute() {
        ((AttributedMessage) message).updateAttribute(conversation, conversation.context, key, value);
    }
}
