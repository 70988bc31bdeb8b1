/*
 * Passes the review URL chosen by RateAppTask to the coordinator's view through showMessage. The
 * call is skipped when no view is attached as the task runs.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.ConversationView;

class OpenUrlTask extends DomainTask {

    final RateAppTask parent;
    final String url;

    OpenUrlTask(RateAppTask parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        ConversationView view = parent.controller.view;
        if (view != null) {
            view.showMessage(url);
        }
    }
}
