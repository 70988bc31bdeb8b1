/*
 * Sorts the list in place by createdAt, oldest first. Collections.sort is stable, so conversations
 * with equal times keep their order.
 */
package com.helpshift.conversation;

import com.helpshift.conversation.tasks.Conversation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationUtil {
    public static void sortConversationsBasedOnCreatedAt(List<Conversation> conversations) {
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation first, Conversation second) {
                return Long.compare(first.createdAt, second.createdAt);
            }
        });
    }
}
