/*
 * Replaces the draft text. Only when it differs from the previous text is the draft copied into
 * the title widget. For example, setting "hi" over "hi" skips the copy.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class UpdateDraftTask extends DomainTask {

    final NewConversationPresenter presenter;
    final String text;

    UpdateDraftTask(NewConversationPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void run() {
        String lastText = presenter.draft.getText();
        presenter.draft.setText(text);
        if (!lastText.equals(text)) {
            presenter.widgetsPresenter.saveDraft(presenter.draft);
        }
    }
}
