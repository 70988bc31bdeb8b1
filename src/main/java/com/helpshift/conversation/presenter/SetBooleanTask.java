package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SetBooleanTask extends DomainTask {

    final NewConversationPresenter presenter;
    final boolean enabled;

    SetBooleanTask(NewConversationPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Forwards the flag to the controller unchanged.
        presenter.controller.setEnabled(enabled);
    }
}
