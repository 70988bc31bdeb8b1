// Stand-in for the help-desk SDK's key-value storage that keeps only an allowed set of keys.
package com.helpshift.storage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FilteredKeyValueStorage implements KeyValueStorage {
    private final KeyValueStorage storage;
    private final Set<String> allowedKeys;

    public FilteredKeyValueStorage(KeyValueStorage storage, Set<String> allowedKeys) {
        this.storage = storage;
        this.allowedKeys = allowedKeys;
    }

    @Override
    public Object get(String key) {
        return allowedKeys.contains(key) ? storage.get(key) : null;
    }

    @Override
    public void set(String key, Serializable value) {
        if (allowedKeys.contains(key)) {
            storage.set(key, value);
        }
    }

    @Override
    public void removeKey(String key) {
        storage.removeKey(key);
    }

    @Override
    public void removeAllKeys() {
        storage.removeAllKeys();
    }

    @Override
    public void setKeyValues(Map<String, Serializable> keyValueMap) {
        Map<String, Serializable> allowed = new HashMap<>(keyValueMap);
        allowed.keySet().retainAll(allowedKeys);
        storage.setKeyValues(allowed);
    }
}
