/*
 * Sends an outgoing message for the conversation, then calls updateTrigger. On success the trigger
 * receives conversation.shouldTriggerUpdate. On a RootAPIException other than
 * CONVERSATION_ARCHIVED the trigger is forced to true before the exception is rethrown. On
 * CONVERSATION_ARCHIVED the issue state becomes ARCHIVED and the trigger is not called.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.conversation.activeconversation.message.OutgoingMessage;
import com.helpshift.conversation.activeconversation.message.UpdateTrigger;
import com.helpshift.conversation.dto.IssueState;

class ArchiveAwareSyncTask extends DomainTask {
    final Conversation conversation;
    final OutgoingMessage messageSender;
    final UpdateTrigger updateTrigger;

    ArchiveAwareSyncTask(Conversation conversation, OutgoingMessage messageSender, UpdateTrigger updateTrigger) {
        this.conversation = conversation;
        this.messageSender = messageSender;
        this.updateTrigger = updateTrigger;
    }

    @Override
    public void execute() {
        try {
            messageSender.send(conversation.context, conversation);
            // This line only runs if send returned normally.
            updateTrigger.update(conversation.shouldTriggerUpdate);
        } catch (RootAPIException e) {
            if(e.exceptionType != NetworkException.CONVERSATION_ARCHIVED) {
                // Calling update before the throw ensures the trigger still fires although execute
                // ends with the exception.
                updateTrigger.update(true);
                throw e;
            }
            conversation.updateIssueState(IssueState.ARCHIVED);
        }
    }
}
