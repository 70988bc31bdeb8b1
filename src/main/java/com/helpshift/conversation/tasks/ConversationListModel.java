/*
 * Keeps every conversation loaded for one user in one ordered list, and every method that touches
 * the list locks this object. loadConversations must run first: it replaces the list from
 * conversationDAO and gives each conversation platform, domain and user before loading its state.
 * Until then the list is null. The last element is treated as active and the first supplies the
 * first snapshot. Merging updates matching conversations by localId and inserts unmatched ones at
 * the front, so a non-empty list keeps the same last element.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.ListUtils;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.util.ChangeListener;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.domainmodel.ConversationDM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationListModel extends BaseConversationModel {

    private List<Conversation> conversations;
    /**
     * getId returns this value because the list model stands for no single conversation.
     */
    public static final Long NO_CONVERSATION_ID = -1L;

    public ConversationListModel(Platform platform, Domain domain, UserDM userDM, ConversationDM conversationDM) {
        super(platform, domain, userDM, conversationDM);
    }

    @Override
    public synchronized void setMessagesListener(ChangeListener<Message> listener) {
        // Every conversation gets the same listener, and each conversation's listener is set
        // before its refreshMessages call.
        for (Conversation conversation : conversations) {
            conversation.messages.setListener(listener);
            conversation.refreshMessages();
        }
    }

    @Override
    public synchronized Conversation getActiveConversation() {
        // An empty list gives index -1, which List.get rejects, so callers need at least one
        // loaded conversation.
        return conversations.get(conversations.size() - 1);
    }

    @Override
    public synchronized void addConversation(Conversation conversation) {
        // The conversation is linked to this model, then appended, which makes it the new active
        // one.
        conversation.setContainer(this);
        conversations.add(conversation);
    }

    @Override
    public Long getId() {
        return NO_CONVERSATION_ID;
    }

    @Override
    public synchronized ConversationSnapshot getFirstSnapshot() {
        // Returns null when ListUtils.isEmpty reports no conversations.
        if (!ListUtils.isEmpty(conversations)) {
            return createSnapshot(conversations.get(0));
        }
        return null;
    }

    @Override
    public synchronized void updateActiveConversation() {
        // localId is a boxed Long compared with equals against this unboxed value. Only
        // conversations sharing the last one's localId are marked active, and all others are
        // marked inactive.
        long activeConversationLocalId = getActiveConversation().localId;
        for (Conversation conversation : conversations) {
            conversation.setActive(conversation.localId.equals(activeConversationLocalId));
        }
    }

    public synchronized void loadConversations() {
        // The previous list and its conversation objects are replaced entirely, not merged.
        conversations = conversationDAO.readConversations(userDM.getLocalId());
        for (Conversation conversation : conversations) {
            conversation.setDependencies(platform, domain, userDM);
            conversation.loadState();
        }
    }

    @Override
    public synchronized List<Conversation> getConversations() {
        // Callers get a copy of the list, so changing it does not alter the model's order; the
        // Conversation objects themselves are shared.
        return new ArrayList<>(conversations);
    }

    @Override
    public synchronized void mergeConversations(List<Conversation> conversations) {
        // Indexes the current list by localId; if two share an id, the later one wins. The bare
        // name conversations below is the argument, not this field.
        Map<Long, Conversation> existingConversations = new HashMap<>();
        for (Conversation conversation : this.conversations) {
            existingConversations.put(conversation.localId, conversation);
        }
        //update existing and get new conversations
        int size = conversations.size();
        List<Conversation> newConversations = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Conversation newConversation = conversations.get(i);
            // For example, with existing ids [1, 2] and incoming [2, 3], id 2 merges its messages
            // into the existing object and id 3 is collected as new.
            Conversation oldConversation = existingConversations.get(newConversation.localId);
            if (oldConversation != null) {
                //Update
                oldConversation.messages.mergeWith(newConversation.messages);
            } else {
                //Add
                newConversations.add(newConversation);
            }
        }
        //Check if new conversations
        if (!ListUtils.isEmpty(newConversations)) {
            // Inserting at index 0 keeps the incoming order ahead of existing entries: existing
            // [1, 2] plus new [3] becomes [3, 1, 2], so conversation 2 stays active.
            this.conversations.addAll(0, newConversations);
        }
    }

    @Override
    public boolean supportsMultipleConversations() {
        return true;
    }
}
