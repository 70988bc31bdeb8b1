/*
 * Enumerates three footer states: none, a resolution question, or a conversation-ended message.
 */
package com.helpshift.conversation.activeconversation.message;

public enum ConversationFooterState {
    NONE,
    RESOLUTION_QUESTION,
    CONVERSATION_ENDED_MESSAGE
}
