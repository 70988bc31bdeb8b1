/*
 * Subclasses override makeRequest to act before or around the wrapped call, and reach the inner
 * network through the package field network.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;

/**
 * Hands a request on to the network it wraps.
 */
abstract class NetworkDecorator implements Network {
    final Network network;

    NetworkDecorator(Network network) {
        this.network = network;
    }

    @Override
    public Response makeRequest(RequestData requestData) {
        return network.makeRequest(requestData);
    }
}
