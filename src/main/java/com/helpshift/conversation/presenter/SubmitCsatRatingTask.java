/*
 * Submits a satisfaction rating and feedback on the conversation captured at construction, not on
 * the model's current one. A later change of current conversation therefore does not redirect the
 * rating. Rating and feedback are logged first.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.util.HSLogger;

class SubmitCsatRatingTask extends DomainTask {

    final ConversationCoordinator controller;
    final int rating;
    final String feedback;
    final Conversation conversation;

    SubmitCsatRatingTask(ConversationCoordinator controller, int rating, String feedback, Conversation conversation) {
        this.controller = controller;
        this.rating = rating;
        this.feedback = feedback;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        HSLogger.d("Helpshift_ConvVM", "Sending CSAT rating : " + rating + ", feedback: " + feedback);
        conversation.submitCsat(rating, feedback);
    }

}
