package com.helpshift.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Options for a support screen: the custom issue fields, each {type, value} by field id.
 */
public final class b_2 {

    public static final String CUSTOM_ISSUE_FIELDS = "customIssueFields";

    private final HashMap<String, String[]> customIssueFields;

    b_2(HashMap<String, String[]> customIssueFields) {
        this.customIssueFields = customIssueFields;
    }

    /** The options as the screen tasks carry them. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(CUSTOM_ISSUE_FIELDS, customIssueFields);
        return map;
    }

    public static final class a_2 {

        private HashMap<String, String[]> customIssueFields = new HashMap<>();

        /** Copies the fields, so later changes to the given map are not seen. */
        public a_2 a(Map<String, String[]> fields) {
            customIssueFields = new HashMap<>(fields);
            return this;
        }

        public b_2 a() {
            return new b_2(customIssueFields);
        }
    }
}
