/*
 * A background task that runs one domain action for a conversation while it holds
 * ConversationManager's shared syncLock. It then removes the conversation from the manager's
 * in-progress collection and notifies the callback.
 */
package com.helpshift.conversation.manager;

import com.helpshift.common.domain.BackgroundTask;
import com.helpshift.common.domain.DomainAction;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.ConversationCallback;

class ManagedConversationTask extends BackgroundTask {
    final DomainAction delegate;
    final Conversation conversation;
    final ConversationCallback callback;
    final ConversationManager manager;

    ManagedConversationTask(ConversationManager manager, DomainAction delegate, Conversation conversation, ConversationCallback callback) {
        this.manager = manager;
        this.delegate = delegate;
        this.conversation = conversation;
        this.callback = callback;
    }

    // Runs the delegate under the manager's lock, then always releases the conversation and notifies the callback.
    @Override
    public void execute() {
        try {
            synchronized (ConversationManager.syncLock) {
                delegate.perform();
            }
        } finally {
            // Because this runs in finally, the removal and the callback happen even when perform
            // throws, and both run after the lock has been released.
            manager.inProgressConversations.remove(conversation.localId);
            manager.notifyCallback(callback);
        }
    }

}
