/*
 * Reacts to an Observable's update. Only a StateObservable, and only while the coordinator has a
 * view, triggers refreshWidgets. Updates from any other observable are ignored.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.state.model.StateObservable;

import java.util.Observable;

class ObservableUpdateTask extends DomainTask {

    final ConversationCoordinator controller;
    final Observable observable;

    ObservableUpdateTask(ConversationCoordinator controller, Observable observable) {
        this.controller = controller;
        this.observable = observable;
    }

    @Override
    public void run() {
        if (controller.view != null) {
            if (observable instanceof StateObservable) {
                controller.refreshWidgets();
            }
        }
    }

}
