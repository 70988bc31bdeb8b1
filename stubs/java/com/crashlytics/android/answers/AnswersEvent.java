/*
 * Stand-in for the Answers analytics event base (com.crashlytics.android.answers, outside code).
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public AnswersEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
