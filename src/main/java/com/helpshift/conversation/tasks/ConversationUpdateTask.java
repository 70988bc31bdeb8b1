/*
 * Runs a ConversationAction with the conversation's context and the conversation. Unlike the
 * archivable tasks it catches nothing, so any exception reaches the caller of execute.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.ConversationAction;

class ConversationUpdateTask extends DomainTask {
    final Conversation conversation;
    final ConversationAction action;

    ConversationUpdateTask(Conversation conversation, ConversationAction action) {
        this.conversation = conversation;
        this.action = action;
    }

    @Override
    public void execute() {
        action.perform(conversation.context, conversation);
    }
}
