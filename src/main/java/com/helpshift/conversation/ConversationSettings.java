package com.helpshift.conversation;

import com.helpshift.common.platform.KeyValueStore;
import com.helpshift.support.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The support screen's settings, as the caller's config map gives them (e.g.
 * "gotoConversationAfterContactUs" true, "reviewUrl" a link, the custom issue fields), else as the
 * support server handed them out, plus what the screen records.
 */
public class ConversationSettings {
    private final Map<String, Object> values;
    private final KeyValueStore serverSettings;

    public ConversationSettings(Map<String, Object> config, KeyValueStore serverSettings) {
        values = new HashMap<>(config);
        this.serverSettings = serverSettings;
    }

    private Object get(String key) {
        return values.containsKey(key) ? values.get(key) : serverSettings.get(key);
    }

    public synchronized boolean isEnabled(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    /**
     * A missing key reads as "".
     */
    public synchronized String getString(String key) {
        Object value = get(key);
        return value == null ? "" : value.toString();
    }

    public synchronized void setReviewed(boolean reviewed) {
        values.put("reviewed", reviewed);
    }

    /**
     * The custom issue fields given with the screen, {type, value} by field id.
     */
    public synchronized Map<String, String[]> getCustomIssueFields() {
        return (Map<String, String[]>) values.get(ApiConfig.CUSTOM_ISSUE_FIELDS);
    }
}
