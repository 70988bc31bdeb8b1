package com.helpshift.conversation.dto;

import com.helpshift.conversation.tasks.Conversation;

import java.util.List;

/**
 * One page of older conversations, and whether the server holds more before it.
 */
public class ConversationHistory {
    public final List<Conversation> conversations;
    public final boolean hasOlder;

    public ConversationHistory(List<Conversation> conversations, boolean hasOlder) {
        this.conversations = conversations;
        this.hasOlder = hasOlder;
    }
}
