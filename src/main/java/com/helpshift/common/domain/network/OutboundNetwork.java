/*
 * Adds an epoch-milliseconds timestamp field to each request body, then hands it on.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;

/**
 * Stamps each outgoing request with the time it was sent.
 */
public class OutboundNetwork extends NetworkDecorator {
    public OutboundNetwork(Network network) {
        super(network);
    }

    @Override
    public Response makeRequest(RequestData requestData) {
        // Writes into RequestData's own copy of the map; an existing timestamp key is overwritten.
        requestData.body.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return network.makeRequest(requestData);
    }
}
