package com.helpshift.conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * The support screen's settings, as the caller's config map gives them (e.g.
 * "gotoConversationAfterContactUs" true, "reviewUrl" a link), plus what the screen records.
 */
public class ConversationSettings {
    private final Map<String, Object> values;

    public ConversationSettings(Map<String, Object> config) {
        values = new HashMap<>(config);
    }

    public synchronized boolean isEnabled(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /**
     * A missing key reads as "".
     */
    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public synchronized void setReviewed(boolean reviewed) {
        values.put("reviewed", reviewed);
    }
}
