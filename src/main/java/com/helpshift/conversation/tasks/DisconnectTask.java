/*
 * Closes the owner's web socket and clears its reference. With no socket it does nothing. While a
 * connection is in progress it only sets shouldDisconnectOnConnect.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.util.HSLogger;

class DisconnectTask extends DomainTask {
    final LiveUpdateDM owner;

    DisconnectTask(LiveUpdateDM owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (owner.webSocketClient == null) {
            return;
        }

        // A disconnect requested while connecting is deferred until the connection attempt ends
        if (owner.isConnecting) {
            owner.shouldDisconnectOnConnect = true;
            return;
        }

        // Exceptions from disconnect are only logged, and the reference is cleared regardless, so
        // the owner stops holding the client either way.
        try {
            HSLogger.d("Helpshift_LiveUpdateDM", "Disconnecting web-socket");
            owner.webSocketClient.disconnect();
        } catch (Exception e) {
            HSLogger.e("Helpshift_LiveUpdateDM", "Exception in disconnecting web-socket", e);
        }
        owner.webSocketClient = null;
    }
}
