package com.helpshift.conversation.activeconversation.message;

/**
 * An agent's message, which the user has seen or not.
 */
public class MarkableMessage extends Message {
    public boolean seen;

    public MarkableMessage(String serverId, boolean isRedacted, String text, String formBody) {
        super(serverId, isRedacted, text, formBody);
        fromAgent = true;
    }
}
