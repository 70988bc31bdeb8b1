package com.helpshift.common.domain;

/**
 * A unit of domain work. Presenter tasks override run(), conversation tasks override execute():
 * each defaults to the other, so a subclass overrides exactly one of them.
 */
public abstract class DomainTask implements Runnable {

    @Override
    public void run() {
        execute();
    }

    public void execute() {
        run();
    }
}
