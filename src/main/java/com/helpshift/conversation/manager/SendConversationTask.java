package com.helpshift.conversation.manager;

import com.helpshift.common.domain.BackgroundTask;
import com.helpshift.conversation.tasks.Conversation;

class SendConversationTask extends BackgroundTask {
    final Conversation conversation;
    final ConversationManager manager;

    SendConversationTask(ConversationManager manager, Conversation conversation) {
        this.manager = manager;
        this.conversation = conversation;
    }

    @Override
    public void execute() {
        // Sends by the local id value current when the task runs, not when it was queued.
        manager.platform.sendConversation(conversation.localId);
    }
}
