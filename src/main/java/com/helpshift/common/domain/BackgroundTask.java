package com.helpshift.common.domain;

/**
 * A domain task whose work is always written in execute().
 */
public abstract class BackgroundTask extends DomainTask {

    @Override
    public abstract void execute();
}
