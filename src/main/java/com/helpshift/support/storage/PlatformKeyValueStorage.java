/*
 * Adapts a database-backed key-value storage to the KeyValueStore interface, which
 * AnalyticsStorage, for one, writes through. The constructor builds a retrying database storage
 * and wraps it in a filtered storage that is given a fixed set of allowed key names. Every read
 * and write below goes through that wrapper. The typed getters cast the stored object and return
 * the caller's default when nothing is stored. The typed setters and set share one helper that
 * turns a null value into a key removal.
 */
package com.helpshift.support.storage;

import android.content.Context;

import com.helpshift.common.platform.KeyValueStore;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlatformKeyValueStorage implements KeyValueStore {
    /**
     * Built once in the constructor and never reassigned.
     */
    private com.helpshift.storage.KeyValueStorage storage;

    public PlatformKeyValueStorage(Context context) {
        RetryKeyValueStorage keyValStore = new RetryKeyValueStorage(context);
        storage = new com.helpshift.storage.FilteredKeyValueStorage(keyValStore, getAllowedKeys());
    }

    /**
     * A new set is built on each call and passed to the filtered wrapper. It includes
     * "unsent_analytics_events", the key AnalyticsStorage reads and writes.
     */
    private Set<String> getAllowedKeys() {
        return new HashSet<String>(Arrays.asList(
            "sdkLanguage",
            "disableInAppConversation",
            "debugLogLimit",
            "showAgentName",
            "enableTypingIndicatorAgent",
            "enableTypingIndicator",
            "fullPrivacy",
            "showConversationInfoScreen",
            "runtimeVersion",
            "sdkType",
            "disableAppLaunchEvent",
            "pluginVersion",
            "profileFormEnable",
            "requireNameAndEmail",
            "requireEmail",
            "hideNameAndEmail",
            "gotoConversationAfterContactUs",
            "showSearchOnNewConversation",
            "supportNotificationChannelId",
            "notificationIconId",
            "notificationLargeIconId",
            "app_reviewed",
            "defaultFallbackLanguageEnable",
            "conversationGreetingMessage",
            "conversationalIssueFiling",
            "showConversationResolutionQuestion",
            "showConversationResolutionQuestionAgent",
            "allowUserAttachments",
            "server_time_delta",
            "disableHelpshiftBrandingAgent",
            "disableHelpshiftBranding",
            "periodicReviewEnabled",
            "periodicReviewInterval",
            "periodicReviewType",
            "customerSatisfactionSurvey",
            "showConversationHistoryAgent",
            "enableDefaultConversationalFiling",
            "unsent_analytics_events"
        ));
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        Object val = storage.get(key);
        if (val == null) {
            return defaultValue;
        } else {
            // No conversion is done, so a value stored with another type fails the cast. For
            // example, a stored Integer read here throws ClassCastException.
            return (Boolean)val;
        }
    }

    /**
     * This overload has no default and returns null for an absent key.
     */
    @Override
    public String getString(String key) {
        Object val = storage.get(key);
        if (val == null) {
            return null;
        }
        return (String)val;
    }

    @Override
    public void setString(String key, String value) {
        putValue(key, value);
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        putValue(key, value);
    }

    @Override
    public Integer getInt(String key, Integer defaultValue) {
        Object val = storage.get(key);
        if (val == null) {
            return defaultValue;
        } else {
            // A Float stored under the key is not converted to an int; the cast throws instead.
            return (Integer)val;
        }
    }

    @Override
    public void setFloat(String key, Float value) {
        putValue(key, value);
    }

    /**
     * Same as getString(key), except that an absent key yields the given default instead of null.
     */
    @Override
    public String getString(String key, String defaultValue) {
        Object val = storage.get(key);
        if (val == null) {
            return defaultValue;
        }
        return (String)val;
    }

    // A null value removes the key instead of storing it.
    private void putValue(String key, Serializable value) {
        if (value == null) {
            this.storage.removeKey(key);
        }else {
            this.storage.set(key, value);
        }
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        Object val = storage.get(key);

        if (val== null) {
            return defaultValue;
        } else {
            // The value must have been stored as a Float, which setFloat ensures.
            return (Float) val;
        }
    }

    @Override
    public void set(String key, Serializable value) {
        // Writing null here deletes the key. AnalyticsStorage relies on this to drop its entry
        // once no events remain.
        putValue(key, value);
    }

    @Override
    public Object get(String key) {
        // Returns the raw stored object. Every getter above reads a null from this as "absent".
        return storage.get(key);
    }

    @Override
    public void removeAllKeys() {
        storage.removeAllKeys();
    }

    @Override
    public void setKeyValues(Map<String, Serializable> keyValueMap) {
        // The map goes straight to the wrapped storage and does not pass through putValue. Null
        // values in it therefore skip the removal rule above.
        storage.setKeyValues(keyValueMap);
    }
}
