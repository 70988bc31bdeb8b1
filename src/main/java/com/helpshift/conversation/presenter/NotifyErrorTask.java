/*
 * Reports an error to the new-conversation view by its exception type. Only RootAPIException
 * errors reach the view. Any other exception, or a null error, is dropped, as is any error while
 * the view reference is empty.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.exception.RootAPIException;

class NotifyErrorTask extends DomainTask {

    final NewConversationPresenter presenter;
    final Exception error;

    NotifyErrorTask(NewConversationPresenter presenter, Exception error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public void run() {
        if (error instanceof RootAPIException) {
            RootAPIException apiException = (RootAPIException) error;
            if (presenter.viewRef.get() != null) {
                presenter.viewRef.get().onError(apiException.exceptionType);
            }
        }
    }

}
