/*
 * Callback that receives the new IssueState when a change is reported.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.conversation.dto.IssueState;

public interface StateListener {
    void onStateChanged(IssueState issueState);
}
