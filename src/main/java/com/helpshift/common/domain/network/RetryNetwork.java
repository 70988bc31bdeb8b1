/*
 * Repeats the wrapped request at once, with no delay between tries; a failure that is not a
 * RootAPIException escapes on the first try.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.domain.status.AcceptAllStatus;
import com.helpshift.common.domain.status.StatusCheck;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;

/**
 * Tries again while a request got no response at all; any answered status is final.
 */
public class RetryNetwork extends NetworkDecorator {
    static final int ATTEMPTS = 3;
    private final StatusCheck answered = new AcceptAllStatus();

    public RetryNetwork(Network network, Platform platform) {
        super(network);
    }

    @Override
    public Response makeRequest(RequestData requestData) {
        for (int attempt = 1; ; attempt++) {
            try {
                return network.makeRequest(requestData);
            } catch (RootAPIException e) {
                // Stops on the third attempt, or as soon as the answered check accepts the status.
                // For example, a status the check rejects on tries 1 and 2 is retried, then fails
                // for good on try 3.
                if (attempt == ATTEMPTS || answered.isAccepted(e.getStatusCode())) {
                    throw e;
                }
            }
        }
    }
}
