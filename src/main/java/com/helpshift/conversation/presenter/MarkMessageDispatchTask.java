/*
 * First hop of marking a message. When run, it queues a MarkMessageTask on the coordinator's UI
 * executor through runSerial, and that task reads the controller and message back from this one.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.MarkableMessage;

class MarkMessageDispatchTask extends DomainTask {

    final ConversationCoordinator controller;
    final MarkableMessage message;


    MarkMessageDispatchTask(ConversationCoordinator controller, MarkableMessage message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        controller.uiExecutor.runSerial(new MarkMessageTask(this));
    }
}
