// Stand-in for the help-desk SDK's key-value storage that rebuilds its backing storage once when
// an operation fails, then retries it.
package com.helpshift.storage;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseRetryKeyValueStorage implements KeyValueStorage {
    protected KeyValueStorage storage;

    protected abstract void recreateStorage();

    @Override
    public Object get(String key) {
        try {
            return storage.get(key);
        } catch (RuntimeException e) {
            recreateStorage();
            return storage.get(key);
        }
    }

    @Override
    public void set(String key, Serializable value) {
        try {
            storage.set(key, value);
        } catch (RuntimeException e) {
            recreateStorage();
            storage.set(key, value);
        }
    }

    @Override
    public void removeKey(String key) {
        try {
            storage.removeKey(key);
        } catch (RuntimeException e) {
            recreateStorage();
            storage.removeKey(key);
        }
    }

    @Override
    public void removeAllKeys() {
        try {
            storage.removeAllKeys();
        } catch (RuntimeException e) {
            recreateStorage();
            storage.removeAllKeys();
        }
    }

    @Override
    public void setKeyValues(Map<String, Serializable> keyValueMap) {
        try {
            storage.setKeyValues(keyValueMap);
        } catch (RuntimeException e) {
            recreateStorage();
            storage.setKeyValues(keyValueMap);
        }
    }
}
