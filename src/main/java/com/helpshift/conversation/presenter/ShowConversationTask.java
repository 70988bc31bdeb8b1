/*
 * Chooses what the new-conversation view shows for a conversation id. It opens that conversation
 * only when gotoConversationAfterContactUs is enabled and disableInAppConversation is not. Any
 * other combination shows the welcome screen and finishes the view. Without a view, nothing
 * happens.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class ShowConversationTask extends DomainTask {

    final NewConversationPresenter presenter;
    final long conversationId;

    ShowConversationTask(NewConversationPresenter presenter, long conversationId) {
        this.presenter = presenter;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        if (presenter.viewRef.get() != null) {
            NewConversationView view = presenter.viewRef.get();
            if (presenter.storage.isEnabled("gotoConversationAfterContactUs") &&
                    !presenter.storage.isEnabled("disableInAppConversation")) {
                view.showConversation(conversationId);

            } else {
                view.showWelcome();
                view.finish();
            }
        }
    }
}
