package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.util.HSLogger;

import java.util.ArrayList;

class LoadConversationTask extends DomainTask {

    final NewConversationPresenter presenter;
    final boolean fetchRequested;

    LoadConversationTask(NewConversationPresenter presenter, boolean fetchRequested) {
        this.presenter = presenter;
        this.fetchRequested = fetchRequested;
    }

    @Override
    public void run() {
        // Does nothing until the presenter is initialized.
        if (!presenter.isInitialized()) {
            return;
        }
        // A title, description or email with an error keeps its error shown and sends nothing.
        if (!presenter.isValid()) {
            presenter.endProgress();
            return;
        }
        // When a fetch is requested while refreshing, FAQs found for the draft text are shown
        // instead of creating a conversation. An empty result falls through to the steps below.
        if (fetchRequested && presenter.isRefreshing()) {
            ArrayList suggestions =
                    presenter.controller.findSuggestions(presenter.draft.getText());
            if (suggestions.size() > 0) {
                if (presenter.viewRef.get() != null) {
                    presenter.viewRef.get().showSuggestions(suggestions);
                }
                presenter.endProgress();
                return;
            }
        }

        // An existing latest conversation is opened. Only when there is none is a new one created
        // from draft, search query, subject and attachment.
        Conversation conversation = presenter.controller.latestConversation();
        if (conversation != null) {
            presenter.domainExecutor.runAsync(new OnConversationCreatedTask(this, conversation));

        } else {
            HSLogger.d("Helpshift_NewConvVM", "Creating new conversation");

            // Set before the create call, so the flag is already true while creation is under way.
            presenter.creating.set(true);
            presenter.controller.createConversation(
                    presenter.draft.getText(),
                    presenter.searchQuery.getText(),
                    presenter.subject.getText(),
                    presenter.attachment.get(),
                    presenter.emailWidget.getText(),
                    presenter.storage.getCustomIssueFields());
        }
    }
}
