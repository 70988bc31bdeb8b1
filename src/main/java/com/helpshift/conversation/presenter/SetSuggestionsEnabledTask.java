/*
 * Carries an enabled flag and, when run as a domain task, passes it to the presenter's controller.
 * The controller is read when the task runs, not when the task is built.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SetSuggestionsEnabledTask extends DomainTask {

    final NewConversationPresenter presenter;
    final boolean enabled;

    SetSuggestionsEnabledTask(NewConversationPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Forwards the flag to the controller unchanged.
        presenter.controller.setSuggestionsEnabled(enabled);
    }
}
