/*
 * Copies the body map, so the caller's later edits never reach the request.
 */
package com.helpshift.common.platform.network;

import java.util.HashMap;
import java.util.Map;

public class RequestData {
    public final Map<String, String> body;

    public RequestData(Map<String, String> body) {
        this.body = new HashMap<>(body);
    }
}
