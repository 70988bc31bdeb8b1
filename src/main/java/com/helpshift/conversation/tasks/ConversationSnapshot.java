package com.helpshift.conversation.tasks;

import com.helpshift.conversation.dto.IssueState;

/**
 * A conversation's id and state at one moment.
 */
public class ConversationSnapshot {
    public final Long localId;
    public final IssueState issueState;

    ConversationSnapshot(Long localId, IssueState issueState) {
        this.localId = localId;
        this.issueState = issueState;
    }
}
