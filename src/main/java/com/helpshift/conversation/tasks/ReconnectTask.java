/*
 * Does nothing without an active conversation. Otherwise it resets the scheduler, marks a connect
 * as scheduled and runs a ConnectTask synchronously with the next counter value.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.common.domain.DomainTask;

class ReconnectTask extends DomainTask {
    final LiveUpdateDM owner;

    ReconnectTask(LiveUpdateDM owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (owner.activeConversation == null) return;

        owner.domain.getScheduler().reset();
        owner.isConnectScheduled = true;
        owner.new ConnectTask(owner.connectionCounter.incrementAndGet()).execute();
    }
}
