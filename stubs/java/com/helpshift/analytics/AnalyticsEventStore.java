// Stand-in for the help-desk SDK's store of analytics events not yet sent.
package com.helpshift.analytics;

import java.util.HashMap;
import java.util.Map;

public interface AnalyticsEventStore {
    void saveUnsentEvent(String eventId, HashMap<String, String> keyVal);
    void removeUnsentEvent(String eventId);
    Map<String, HashMap<String, String>> getUnsentEvents();
}
