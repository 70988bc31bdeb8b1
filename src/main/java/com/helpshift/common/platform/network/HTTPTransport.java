package com.helpshift.common.platform.network;

import java.util.Map;

/**
 * Carries one request to the support server and returns its answer.
 */
public interface HTTPTransport {
    Response makeRequest(String method, String path, Map<String, String> body);
}
