/*
 * Shows a title and message on the coordinator's view through showMessageAndTitle. If no view is
 * attached when the task runs, the call is skipped.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.ConversationView;

class ShowDialogTask extends DomainTask {
    final ConversationCoordinator controller;
    final String title;
    final String message;

    ShowDialogTask(ConversationCoordinator controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        ConversationView view = controller.view;
        if (view != null) {
            view.showMessageAndTitle(title, message);
        }
    }
}
