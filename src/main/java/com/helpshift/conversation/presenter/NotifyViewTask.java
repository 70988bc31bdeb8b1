/*
 * Asks the coordinator's conversation view to refresh when run. If no view is attached at that
 * moment, the task does nothing.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.ConversationView;

class NotifyViewTask extends DomainTask {

    final ConversationCoordinator controller;

    NotifyViewTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ConversationView view = controller.view;
        if (view != null) {
            view.refresh();
        }
    }
}
