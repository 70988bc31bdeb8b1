/*
 * A background task that reads every stored conversation for the manager's account and refreshes
 * each one that reports it is not up to date.
 */
package com.helpshift.conversation.manager;

import com.helpshift.common.domain.BackgroundTask;
import com.helpshift.conversation.tasks.Conversation;

import java.util.List;

class ReloadConversationsTask extends BackgroundTask {
    final ConversationManager manager;

    ReloadConversationsTask(ConversationManager manager) {

        this.manager = manager;
    }

    @Override
    public void execute() {
        List<Conversation> conversations = manager.conversationDAO.readConversations(manager.account.getLocalId());
        for (Conversation conversation : conversations) {
            // Dependencies are set on each conversation read from the DAO before isUpToDate or
            // refresh is called on it.
            conversation.setDependencies(manager.platform, manager.domain, manager.account);
            if (!conversation.isUpToDate()) {
                conversation.refresh();
            }
        }
    }
}
