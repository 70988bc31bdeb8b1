/*
 * Runs a MessageUpdateAction with the conversation's context and the conversation. Nothing is
 * caught, so archived-conversation errors are not converted as the Archivable tasks do.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.MessageUpdateAction;

class MessageUpdateTask extends DomainTask {
    final Conversation conversation;
    final MessageUpdateAction action;

    MessageUpdateTask(Conversation conversation, MessageUpdateAction action) {
        this.conversation = conversation;
        this.action = action;
    }

    @Override
    public void execute() {
        action.perform(conversation.context, conversation);
    }
}
