/*
 * Suppresses the conversation footer by turning on the widgets presenter's flag, which also queues
 * a full widget refresh.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SetLoadingTask extends DomainTask {

    final ConversationCoordinator controller;

    SetLoadingTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.widgetsPresenter.setFooterSuppressed(true);
    }
}
