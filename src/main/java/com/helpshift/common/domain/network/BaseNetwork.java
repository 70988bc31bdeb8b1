/*
 * Sends one request through the platform's HTTP transport with a fixed method and path. It returns
 * the response when the status check accepts it, and otherwise throws a RootAPIException carrying
 * the status, the method and path, and the response body. The exception type is picked from the
 * status, so callers can tell a missing connection, an archived conversation, a failed user
 * precondition and other client errors apart.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.status.StatusCheck;
import com.helpshift.common.domain.status.SuccessStatusCheck;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;

/**
 * One request to the support server. A status the check does not accept becomes a
 * RootAPIException whose type tells the callers whether to retry.
 */
abstract class BaseNetwork implements Network {
    private final String method;
    private final String path;
    private final Domain domain;
    private final Platform platform;
    private final StatusCheck statusCheck = new SuccessStatusCheck();

    BaseNetwork(String method, String path, Domain domain, Platform platform) {
        this.method = method;
        this.path = path;
        this.domain = domain;
        this.platform = platform;
    }

    @Override
    public Response makeRequest(RequestData requestData) {
        Response response = platform.getHTTPTransport().makeRequest(method, path, requestData.body);
        if (statusCheck.isAccepted(response.status)) {
            return response;
        }
        throw new RootAPIException(exceptionTypeOf(response.status), response.status, method + " " + path + ": " + response.body);
    }

    private static NetworkException exceptionTypeOf(int status) {
        // Status 0 means no HTTP response came back at all, so it maps to NO_CONNECTION.
        if (status == NetworkConstants.EXCLUDED_STATUS_CODE) {
            return NetworkException.NO_CONNECTION;
        } else if (status == 409) {
            return NetworkException.CONVERSATION_ARCHIVED;
        } else if (status == 412) {
            return NetworkException.USER_PRE_CONDITION_FAILED;
        } else if (status >= 400 && status < 500) {
            return NetworkException.NON_RETRIABLE;
        }
        return NetworkException.UNHANDLED_STATUS_CODE;
    }
}
