/*
 * A BaseNetwork request fixed to the HTTP GET method for one path.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;

public class GETNetwork extends BaseNetwork {
    public GETNetwork(String path, Domain domain, Platform platform) {
        super("GET", path, domain, platform);
    }
}
