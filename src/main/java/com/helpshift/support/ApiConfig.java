package com.helpshift.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Options for a support screen: the custom issue fields, each {type, value} by field id.
 */
public final class ApiConfig {

    public static final String CUSTOM_ISSUE_FIELDS = "customIssueFields";

    private final HashMap<String, String[]> customIssueFields;

    ApiConfig(HashMap<String, String[]> customIssueFields) {
        this.customIssueFields = customIssueFields;
    }

    /** The options as the screen tasks carry them. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(CUSTOM_ISSUE_FIELDS, customIssueFields);
        return map;
    }

    public static final class Builder {

        private HashMap<String, String[]> customIssueFields = new HashMap<>();

        /** Copies the fields, so later changes to the given map are not seen. */
        public Builder setCustomIssueFields(Map<String, String[]> fields) {
            customIssueFields = new HashMap<>(fields);
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(customIssueFields);
        }
    }
}
