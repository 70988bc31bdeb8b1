/*
 * Keeps unsent analytics events as one map from event id to key-value map, stored under a single
 * key in a KeyValueStore. Every write reads the whole map, changes it, then writes all of it back.
 */
package com.helpshift.support.storage;

import com.helpshift.analytics.AnalyticsEventStore;
import com.helpshift.common.StringUtils;
import com.helpshift.common.platform.KeyValueStore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsStorage implements AnalyticsEventStore {
    private KeyValueStore store;

    public AnalyticsStorage(KeyValueStore keyValStore) {
        this.store = keyValStore;
    }

    /**
     * The value under the key is absent until the first event is saved, so an absent value becomes
     * a new empty map. Callers change the returned map and must write it back themselves.
     */
    private HashMap<String, HashMap<String, String>> loadUnsentEvents() {
        Object object = store.get("unsent_analytics_events");
        if (object == null) {
            return new HashMap<>();
        }
        return (HashMap<String, HashMap<String, String>>) object;
    }

    @Override
    public void saveUnsentEvent(String eventId, HashMap<String, String> keyVal) {
        HashMap<String, HashMap<String, String>> unsentEvents = loadUnsentEvents();
        // Saving under an existing event id replaces that event's values.
        unsentEvents.put(eventId, keyVal);
        store.set("unsent_analytics_events", unsentEvents);
    }

    @Override
    public void removeUnsentEvent(String eventId) {
        // A null or empty id returns early and never touches the store.
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        HashMap<String, HashMap<String, String>> unsentEvents = loadUnsentEvents();
        unsentEvents.remove(eventId);
        if (unsentEvents.size() == 0) {
            // When the last event is removed, null is written rather than an empty map. With
            // PlatformKeyValueStorage, a null value removes the key.
            store.set("unsent_analytics_events", (Serializable) null);
        } else {
            store.set("unsent_analytics_events", unsentEvents);
        }
    }

    @Override
    public Map<String, HashMap<String, String>> getUnsentEvents() {
        return loadUnsentEvents();
    }
}
