/*
 * Stand-in for the support server's conversation API, kept in memory: conversations (with the
 * user's email, custom issue fields and attached image), their messages and issue states,
 * pre-issues, conversation history pages and the search of the FAQs that its support server
 * publishes. The agent's side (replies, resolution and review requests) is agentMessage.
 */
package com.helpshift;

import com.helpshift.common.platform.network.HTTPTransport;
import com.helpshift.common.platform.network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ConversationServer implements HTTPTransport {
    static final int HISTORY_PAGE_SIZE = 2;
    // Issue state values as the SDK sends them: 0 new, 1 resolution requested, 2 accepted,
    // 3 rejected by the user, 4 rejected, 5 archived. Message types: 1 text, 2 resolution request,
    // 3 resolution accepted, 4 resolution rejected, 5 rating, 6 review request.
    static final int RESOLUTION_REQUEST = 2;
    static final int RESOLUTION_ACCEPTED = 3;
    static final int RESOLUTION_REJECTED = 4;
    static final int RATING = 5;

    private final Map<String, JSONObject> conversations = new LinkedHashMap<>();
    private final SupportServer support;
    private long clock;
    private int lastId;

    ConversationServer(SupportServer support) {
        this.support = support;
    }

    /**
     * A message from the agent; a resolution request asks the user to confirm the issue is solved.
     */
    public synchronized void agentMessage(String conversationId, int type, String body) {
        try {
            JSONObject conversation = conversations.get(conversationId);
            conversation.getJSONArray("messages").put(message("agent", type, body));
            if (type == RESOLUTION_REQUEST) {
                conversation.put("state", 1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized JSONObject getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    @Override
    public synchronized Response makeRequest(String method, String path, Map<String, String> body) {
        try {
            String[] parts = path.replaceAll("^/|/$", "").split("/");
            if (method.equals("POST") && path.equals("/conversations/")) {
                return create(body);
            } else if (method.equals("GET") && path.equals("/conversations/")) {
                return new Response(200, userConversations(body.get("user_id"), Long.MAX_VALUE).toString());
            } else if (method.equals("GET") && path.equals("/conversations/history/")) {
                return history(body);
            } else if (method.equals("GET") && path.equals("/faqs/")) {
                return new Response(200, searchFaqs(body.get("query")).toString());
            } else if (parts.length >= 2 && parts[0].equals("preissues") && method.equals("PUT")) {
                return resetPreIssue(parts[1], body);
            } else if (parts.length >= 2 && parts[0].equals("conversations")) {
                JSONObject conversation = conversations.get(parts[1]);
                if (conversation == null || !conversation.getString("user_id").equals(body.get("user_id"))) {
                    return new Response(404, "no such conversation");
                } else if (method.equals("GET") && parts.length == 2) {
                    return new Response(200, conversation.toString());
                } else if (method.equals("POST") && parts.length == 3 && parts[2].equals("messages")) {
                    return addMessage(conversation, body);
                }
            }
            return new Response(404, "no route for " + method + " " + path);
        } catch (JSONException | NumberFormatException e) {
            return new Response(400, String.valueOf(e.getMessage()));
        }
    }

    private Response create(Map<String, String> body) throws JSONException {
        String message = body.get("message");
        if (message == null || message.trim().isEmpty()) {
            return new Response(400, "message required");
        }
        lastId++;
        JSONObject conversation = new JSONObject()
                .put("id", "c" + lastId)
                .put("pre_issue_id", "p" + lastId)
                .put("user_id", body.get("user_id"))
                .put("subject", body.get("subject"))
                .put("search_query", body.get("search_query"))
                .put("attachment", body.get("attachment"))
                .put("attachment_content", body.get("attachment_content"))
                .put("email", body.get("email"))
                .put("custom_fields", body.get("custom_fields"))
                .put("created_at", tick())
                .put("state", 0)
                .put("messages", new JSONArray().put(message("user", 1, message)));
        conversations.put(conversation.getString("id"), conversation);
        return new Response(201, conversation.toString());
    }

    private Response addMessage(JSONObject conversation, Map<String, String> body) throws JSONException {
        int state = conversation.getInt("state");
        if (state == 4 || state == 5) {
            return new Response(409, "conversation archived");
        }
        int type = Integer.parseInt(body.get("type"));
        if (type == RESOLUTION_ACCEPTED || type == RESOLUTION_REJECTED) {
            if (state != 1) {
                return new Response(412, "no resolution was requested");
            }
            conversation.put("state", type == RESOLUTION_ACCEPTED ? 2 : 3);
        } else if (type == RATING) {
            conversation.put("rating", Integer.parseInt(body.get("extra"))).put("feedback", body.get("body"));
        }
        JSONObject message = message("user", type, body.get("body"));
        conversation.getJSONArray("messages").put(message);
        return new Response(201, message.toString());
    }

    private Response history(Map<String, String> body) throws JSONException {
        JSONArray older = userConversations(body.get("user_id"), Long.parseLong(body.get("cursor")));
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, older.length() - HISTORY_PAGE_SIZE); i < older.length(); i++) {
            page.put(older.get(i));
        }
        return new Response(200, new JSONObject().put("conversations", page).put("has_older", older.length() > page.length()).toString());
    }

    private Response resetPreIssue(String preIssueId, Map<String, String> body) throws JSONException {
        for (JSONObject conversation : conversations.values()) {
            if (preIssueId.equals(conversation.getString("pre_issue_id")) && conversation.getString("user_id").equals(body.get("user_id"))) {
                conversation.put("state", Integer.parseInt(body.get("state")));
                return new Response(200, conversation.toString());
            }
        }
        return new Response(404, "no such pre-issue");
    }

    private JSONArray userConversations(String userId, long before) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject conversation : conversations.values()) {
            if (conversation.getString("user_id").equals(userId) && conversation.getLong("created_at") < before) {
                result.put(conversation);
            }
        }
        return result;
    }

    /** The published FAQs whose title holds a word of the query. */
    private JSONArray searchFaqs(String query) {
        JSONArray found = new JSONArray();
        String[] words = query.toLowerCase(Locale.ROOT).split("\\W+");
        JSONArray sections = support.getFaqs();
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONArray faqs = sections.optJSONObject(i).optJSONArray("faqs");
            for (int j = 0; faqs != null && j < faqs.length(); j++) {
                JSONObject faq = faqs.optJSONObject(j);
                for (String word : words) {
                    if (word.length() > 2 && faq.optString("title").toLowerCase(Locale.ROOT).contains(word)) {
                        found.put(faq);
                        break;
                    }
                }
            }
        }
        return found;
    }

    private JSONObject message(String author, int type, String body) throws JSONException {
        lastId++;
        return new JSONObject().put("id", "m" + lastId).put("author", author).put("type", type)
                .put("body", body == null ? "" : body).put("created_at", tick());
    }

    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }
}
