/*
 * Keeps conversations in memory in an insertion-ordered map, keyed by a local id that
 * insertConversations hands out from a counter. Every method is synchronized on the instance, so
 * the map and the counter change under one lock. Because that lock is re-entrant,
 * updateConversations can call updateConversation while holding it. Reads for an account scan
 * every entry, keep those whose account id matches, and return them sorted by ConversationUtil.
 */
package com.helpshift.conversation.domainmodel;

import com.helpshift.conversation.ConversationUtil;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.MessageSplit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored conversations of every account, keyed by local id. An account's are read by creation
 * time, oldest first.
 */
public class ConversationDM {
    private final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    /**
     * Highest local id handed out so far; it starts at 0, so the first id is 1.
     */
    private long lastLocalId;

    public synchronized List<Conversation> readConversations(long accountId) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.account.getLocalId() == accountId) {
                result.add(conversation);
            }
        }
        ConversationUtil.sortConversationsBasedOnCreatedAt(result);
        return result;
    }

    /**
     * Returns null when no conversation has this id.
     */
    public synchronized Conversation readConversation(Long localId) {
        return conversations.get(localId);
    }

    public synchronized void insertConversations(List<Conversation> newConversations) {
        for (Conversation conversation : newConversations) {
            // Pre-increment: with lastLocalId at 3, inserting two conversations gives them 4 and
            // 5, replacing any localId they already carried.
            conversation.localId = ++lastLocalId;
            conversations.put(conversation.localId, conversation);
        }
    }

    public synchronized void updateConversation(Conversation conversation) {
        // Replaces the entry stored under this id, keeping its place in the map, or adds a new
        // entry if none exists.
        conversations.put(conversation.localId, conversation);
    }

    /**
     * The messages are already merged into the conversations; the splits say which were new.
     */
    public synchronized void updateConversations(List<Conversation> updated, Map<Long, MessageSplit> messageSplits) {
        for (Conversation conversation : updated) {
            updateConversation(conversation);
        }
    }
}
