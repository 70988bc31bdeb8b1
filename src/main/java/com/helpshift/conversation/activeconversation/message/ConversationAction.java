/*
 * Declares a single callback that acts on a conversation, given the platform as context.
 */
package com.helpshift.conversation.activeconversation.message;

import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.tasks.Conversation;

public interface ConversationAction {
    void perform(Platform context, Conversation conversation);
}
