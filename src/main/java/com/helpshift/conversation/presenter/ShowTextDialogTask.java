/*
 * Shows a title and message on the coordinator's view through showDialog, where ShowDialogTask
 * uses showMessageAndTitle. The call is skipped when no view is attached as the task runs.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.ConversationView;

class ShowTextDialogTask extends DomainTask {

    final ConversationCoordinator controller;
    final String title;
    final String message;

    ShowTextDialogTask(ConversationCoordinator controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        ConversationView view = controller.view;
        if (view != null) {
            view.showDialog(title, message);
        }
    }
}
