package com.helpshift.common.domain.network;

/**
 * Marks a request whose answer is handed back to the caller that waits for it.
 */
public class CallbackNetwork extends NetworkDecorator {
    public CallbackNetwork(Network network) {
        super(network);
    }
}
