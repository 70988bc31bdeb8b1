/*
 * A BaseNetwork request fixed to the HTTP PUT method for one path.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;

public class PUTNetwork extends BaseNetwork {
    public PUTNetwork(String path, Domain domain, Platform platform) {
        super("PUT", path, domain, platform);
    }
}
