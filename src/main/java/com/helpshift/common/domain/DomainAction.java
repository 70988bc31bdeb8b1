/*
 * A unit of domain work, started by calling perform with no arguments.
 */
package com.helpshift.common.domain;

public interface DomainAction {
    void perform();
}
