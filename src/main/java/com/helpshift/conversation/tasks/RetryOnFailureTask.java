/*
 * Wraps another DomainTask and decides retries for its RootAPIException failures. NON_RETRIABLE
 * and USER_PRE_CONDITION_FAILED are swallowed, so execute returns normally. Any other type
 * schedules a CONVERSATION retry with the exception's status code and is rethrown. Exceptions
 * other than RootAPIException pass through without a retry.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.AutoRetryFailedEventDM;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.exception.ExceptionType;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;

class RetryOnFailureTask extends DomainTask {
    final Conversation conversation;
    final DomainTask task;

    RetryOnFailureTask(Conversation conversation, DomainTask task) {
        this.conversation = conversation;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            task.execute();
        } catch (RootAPIException e) {
            ExceptionType exceptionType = e.exceptionType;
            if (exceptionType == NetworkException.NON_RETRIABLE || exceptionType == NetworkException.USER_PRE_CONDITION_FAILED) {
                // Non-retriable failures are dropped without scheduling a retry.
            } else {
                // Scheduling comes before the throw, so the retry is recorded even though execute
                // then fails.
                conversation.domain.getAutoRetryFailedEventDM().scheduleRetry(AutoRetryFailedEventDM.EventType.CONVERSATION, e.getStatusCode());
                throw e;
            }
        }
    }
}
