/*
 * Performs an ArchivableMessageAction with the conversation's context and the conversation. When
 * the server reports CONVERSATION_ARCHIVED, the exception is swallowed and the issue state becomes
 * ARCHIVED; every other RootAPIException leaves execute unchanged.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.conversation.activeconversation.message.ArchivableMessageAction;
import com.helpshift.conversation.dto.IssueState;

class ArchivableMessageTask extends DomainTask {
    final Conversation conversation;
    final ArchivableMessageAction action;

    ArchivableMessageTask(Conversation conversation, ArchivableMessageAction action) {
        this.conversation = conversation;
        this.action = action;
    }

    @Override
    public void execute() {
        try {
            action.perform(conversation.context, conversation);
        } catch (RootAPIException e) {
            // Any other exception type is rethrown before the state update, so the issue state
            // only changes for the archived case.
            if(e.exceptionType != NetworkException.CONVERSATION_ARCHIVED) throw e;
            conversation.updateIssueState(IssueState.ARCHIVED);
        }
    }
}
