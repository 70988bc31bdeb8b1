/*
 * A background task that passes the manager's inbox state to a result listener through onSuccess;
 * the state is read when the task runs, not when it is created.
 */
package com.helpshift.conversation.manager;

import com.helpshift.common.ResultCallback;
import com.helpshift.common.domain.BackgroundTask;

class NotifyListenerTask extends BackgroundTask {
    final ResultCallback listener;
    final ConversationManager manager;

    NotifyListenerTask(ConversationManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void execute() {
        listener.onSuccess(manager.getInboxState());
    }
}
