/*
 * Handles a review request. It reads the stored review URL; if the URL is non-empty after
 * trimming, it marks the app as reviewed and queues OpenUrlTask on the UI executor. Either way,
 * the message then goes to the current conversation.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.activeconversation.message.ReviewRequestMessage;
import com.helpshift.conversation.tasks.Conversation;

class RateAppTask extends DomainTask {

    final ConversationCoordinator controller;
    final ReviewRequestMessage message;

    RateAppTask(ConversationCoordinator controller, ReviewRequestMessage message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        String reviewUrl = controller.storage.getString("reviewUrl");
        // A URL made only of spaces trims to empty, which skips both the reviewed flag and the URL
        // task.
        reviewUrl = reviewUrl.trim();
        if (!StringUtils.isEmpty(reviewUrl)) {
            controller.storage.setReviewed(true);
            controller.uiExecutor.runAsync(new OpenUrlTask(this, reviewUrl));
        }
        Conversation conversation = controller.model.getConversation();
        conversation.handleReviewRequest(message);
    }
}
