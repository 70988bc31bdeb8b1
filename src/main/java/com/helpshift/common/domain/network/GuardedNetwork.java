/*
 * Platform puts this outermost, around RetryNetwork, so a runtime failure in any layer reaches the
 * caller as one exception type.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;

/**
 * Turns any unexpected failure below it into a RootAPIException, the one failure callers handle.
 */
public class GuardedNetwork extends NetworkDecorator {
    public GuardedNetwork(Network network) {
        super(network);
    }

    @Override
    public Response makeRequest(RequestData requestData) {
        try {
            return network.makeRequest(requestData);
        } catch (RootAPIException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new RootAPIException(NetworkException.NON_RETRIABLE, NetworkConstants.EXCLUDED_STATUS_CODE, e.getMessage());
        }
    }
}
