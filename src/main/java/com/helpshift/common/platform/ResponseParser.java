/*
 * Turns the support server's JSON strings into Conversation and Message objects. The public String
 * entry points parse the text and hand it to private JSONObject overloads. Any JSONException, from
 * bad text or a missing required key, becomes a NON_RETRIABLE RootAPIException with status 200.
 */
package com.helpshift.common.platform;

import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.conversation.activeconversation.message.MarkableMessage;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.activeconversation.message.ReviewRequestMessage;
import com.helpshift.conversation.dto.ConversationHistory;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the support server's JSON answers into conversations and messages.
 */
public class ResponseParser {

    public ConversationHistory parseConversationHistory(String body) {
        try {
            JSONObject history = new JSONObject(body);
            // The conversations key is required; a missing has_older reads as false.
            return new ConversationHistory(parseConversations(history.getJSONArray("conversations")), history.optBoolean("has_older"));
        } catch (JSONException e) {
            throw invalid(e);
        }
    }

    /**
     * Public and declares JSONException, so a caller other than parseConversationHistory must
     * handle it; the array order is kept.
     */
    public List<Conversation> parseConversations(JSONArray array) throws JSONException {
        List<Conversation> conversations = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            conversations.add(parseConversation(array.getJSONObject(i)));
        }
        return conversations;
    }

    public Conversation parseConversation(String body) {
        try {
            return parseConversation(new JSONObject(body));
        } catch (JSONException e) {
            throw invalid(e);
        }
    }

    private Conversation parseConversation(JSONObject json) throws JSONException {
        Conversation conversation = new Conversation();
        // id, created_at, state and messages are required and throw when missing; pre_issue_id
        // falls back to null and redacted to false.
        conversation.serverId = json.getString("id");
        conversation.preIssueId = json.optString("pre_issue_id", null);
        conversation.createdAt = json.getLong("created_at");
        conversation.issueState = IssueState.fromValue(json.getInt("state"));
        conversation.redacted = json.optBoolean("redacted");
        JSONArray messages = json.getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            conversation.messages.add(parseMessage(messages.getJSONObject(i)));
        }
        return conversation;
    }

    public Message parseMessage(String body) {
        try {
            return parseMessage(new JSONObject(body));
        } catch (JSONException e) {
            throw invalid(e);
        }
    }

    private Message parseMessage(JSONObject json) throws JSONException {
        String id = json.getString("id");
        boolean redacted = json.optBoolean("redacted");
        // A missing body reads as an empty string.
        String text = json.optString("body");
        int type = json.getInt("type");
        Message message;
        // Only the author "agent" gets a markable kind: a review request becomes a
        // ReviewRequestMessage and other agent messages become a MarkableMessage. Any other author
        // gives a plain Message; for example, author "user" with the review type is still a plain
        // Message.
        if (!"agent".equals(json.getString("author"))) {
            message = new Message(id, redacted, text, null);
        } else if (type == Message.TYPE_REVIEW_REQUEST) {
            message = new ReviewRequestMessage(id, redacted, text, null);
        } else {
            message = new MarkableMessage(id, redacted, text, null);
        }
        // type and createdAt are set after construction; created_at is required and throws if
        // absent.
        message.type = type;
        message.createdAt = json.getLong("created_at");
        return message;
    }

    private static RootAPIException invalid(JSONException e) {
        return new RootAPIException(NetworkException.NON_RETRIABLE, 200, e.getMessage());
    }
}
