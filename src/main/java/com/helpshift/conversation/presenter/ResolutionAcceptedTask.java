/*
 * Sends the user's answer to a resolution question. The answer is logged in every case. It reaches
 * the conversation only while the model's current conversation is in RESOLUTION_REQUESTED; in any
 * other state it is dropped.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.util.HSLogger;

class ResolutionAcceptedTask extends DomainTask {
    final ConversationCoordinator controller;
    final boolean accepted;

    ResolutionAcceptedTask(ConversationCoordinator controller, boolean accepted) {
        this.controller = controller;
        this.accepted = accepted;
    }

    @Override
    public void run() {
        HSLogger.d("Helpshift_ConvVM", "Sending resolution event : Accepted? " + accepted);
        Conversation conversation = controller.model.getConversation();

        if (conversation.issueState == IssueState.RESOLUTION_REQUESTED) {
            conversation.respondToResolution(accepted);
        }
    }
}
