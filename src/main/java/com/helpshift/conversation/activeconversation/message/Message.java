package com.helpshift.conversation.activeconversation.message;

/**
 * One message of a conversation. A message the user wrote has no server id until it is sent.
 */
public class Message implements MessageItem {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_RESOLUTION_ACCEPTED = 3;
    public static final int TYPE_RESOLUTION_REJECTED = 4;
    public static final int TYPE_CSAT = 5;
    public static final int TYPE_REVIEW_REQUEST = 6;

    public String serverId;
    public boolean isRedacted;
    public String text;
    public final String formBody;
    public int type = TYPE_TEXT;
    public boolean fromAgent;
    public long createdAt;

    public Message(String serverId, boolean isRedacted, String text, String formBody) {
        this.serverId = serverId;
        this.isRedacted = isRedacted;
        this.text = text;
        this.formBody = formBody;
    }
}
