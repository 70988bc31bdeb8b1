/*
 * Refreshes the coordinator's model on whichever runner executes this task.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class RefreshTask extends DomainTask {

    final ConversationCoordinator controller;

    RefreshTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.model.refresh();
    }
}
