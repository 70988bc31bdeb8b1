/*
 * A markable message that holds string attributes keyed by name; each update writes the whole
 * owning conversation back to storage.
 */
package com.helpshift.conversation.activeconversation.message;

import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.tasks.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * An agent's message that carries attributes the user's answer sets.
 */
public class AttributedMessage extends MarkableMessage {
    public final Map<String, String> attributes = new HashMap<>();

    public AttributedMessage(String serverId, boolean isRedacted, String text, String formBody) {
        super(serverId, isRedacted, text, formBody);
    }

    public void updateAttribute(Conversation conversation, Platform context, String key, String value) {
        // A repeated key overwrites its old value, and the store runs after it, so the saved
        // conversation includes the change.
        attributes.put(key, value);
        context.getConversationDAO().updateConversation(conversation);
    }
}
