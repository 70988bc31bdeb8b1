/*
 * Calls showOptions on the coordinator's view when run, the same call updateReviewState makes for
 * a disabled secondary widget. No view, no call.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.ConversationView;

class ScrollTask extends DomainTask {

    final ConversationCoordinator controller;

    ScrollTask(ConversationCoordinator controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ConversationView view = controller.view;
        if (view != null) {
            view.showOptions();
        }
    }
}
