/*
 * A background task that holds a message's text, type and extra value along with a conversation
 * local id, and passes all of them unchanged to the platform's sendMessage when it runs.
 */
package com.helpshift.conversation.manager;

import com.helpshift.common.domain.BackgroundTask;

class SendMessageTask extends BackgroundTask {
    final String text;
    final Long localId;
    final int type;
    final String extra;
    final ConversationManager manager;

    SendMessageTask(ConversationManager manager, Long localId, String text, int type, String extra) {
        this.manager = manager;
        this.localId = localId;
        this.text = text;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public void execute() {
        manager.platform.sendMessage(localId, text, type, extra);
    }
}
