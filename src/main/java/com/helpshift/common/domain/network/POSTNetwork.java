/*
 * A BaseNetwork request fixed to the HTTP POST method; Platform's uploads go through it.
 */
package com.helpshift.common.domain.network;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;

public class POSTNetwork extends BaseNetwork {
    public POSTNetwork(String path, Domain domain, Platform platform) {
        super("POST", path, domain, platform);
    }
}
