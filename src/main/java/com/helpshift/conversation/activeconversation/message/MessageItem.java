package com.helpshift.conversation.activeconversation.message;

/**
 * An entry of a conversation's message list.
 */
public interface MessageItem {
}
