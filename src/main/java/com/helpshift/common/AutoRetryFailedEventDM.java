package com.helpshift.common;

import java.util.EnumMap;
import java.util.Map;

/**
 * Remembers which kinds of server event failed, with the last status code, until they are retried.
 */
public class AutoRetryFailedEventDM {
    public enum EventType {
        CONVERSATION
    }

    private final Map<EventType, Integer> failedEvents = new EnumMap<>(EventType.class);

    public synchronized void scheduleRetry(EventType eventType, int statusCode) {
        failedEvents.put(eventType, statusCode);
    }

}
