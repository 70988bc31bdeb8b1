// Stand-in for the help-desk SDK's typed key-value settings store.
package com.helpshift.common.platform;

import java.io.Serializable;
import java.util.Map;

public interface KeyValueStore {
    Boolean getBoolean(String key, Boolean defaultValue);
    String getString(String key);
    String getString(String key, String defaultValue);
    void setString(String key, String value);
    void setBoolean(String key, Boolean value);
    Integer getInt(String key, Integer defaultValue);
    void setFloat(String key, Float value);
    Float getFloat(String key, Float defaultValue);
    void set(String key, Serializable value);
    Object get(String key);
    void removeAllKeys();
    void setKeyValues(Map<String, Serializable> keyValueMap);
}
