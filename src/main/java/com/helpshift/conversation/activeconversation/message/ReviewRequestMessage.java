/*
 * Defines a message whose type is set to the review-request code once the superclass constructors
 * have run.
 */
package com.helpshift.conversation.activeconversation.message;

public class ReviewRequestMessage extends AttributedMessage {
    public ReviewRequestMessage(String serverId, boolean isRedacted, String text, String formBody) {
        super(serverId, isRedacted, text, formBody);
        // Assigned after super returns, so this value replaces any type the superclass
        // constructors set.
        type = TYPE_REVIEW_REQUEST;
    }
}
