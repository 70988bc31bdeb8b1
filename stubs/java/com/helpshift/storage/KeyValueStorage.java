// Stand-in for the help-desk SDK's raw key-value storage.
package com.helpshift.storage;

import java.io.Serializable;
import java.util.Map;

public interface KeyValueStorage {
    Object get(String key);
    void set(String key, Serializable value);
    void removeKey(String key);
    void removeAllKeys();
    void setKeyValues(Map<String, Serializable> keyValueMap);
}
