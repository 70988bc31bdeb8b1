/*
 * Runs an ArchivableLoadAction against the conversation's context and the conversation itself. A
 * RootAPIException of type CONVERSATION_ARCHIVED is absorbed by setting the issue state to
 * ARCHIVED, while any other RootAPIException is rethrown unchanged.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.conversation.activeconversation.message.ArchivableLoadAction;
import com.helpshift.conversation.dto.IssueState;

class ArchivableLoadTask extends DomainTask {
    final Conversation conversation;
    final ArchivableLoadAction action;

    ArchivableLoadTask(Conversation conversation, ArchivableLoadAction action) {
        this.conversation = conversation;
        this.action = action;
    }

    @Override
    public void execute() {
        try {
            action.perform(conversation.context, conversation);
        } catch (RootAPIException e) {
            // The rethrow comes first, so only the archived case changes the issue state and
            // execute then returns normally.
            if(e.exceptionType != NetworkException.CONVERSATION_ARCHIVED) throw e;
            conversation.updateIssueState(IssueState.ARCHIVED);
        }
    }
}
