/*
 * Accepts every status code except the one the base class already excludes.
 */
package com.helpshift.common.domain.status;

public class AcceptAllStatus extends AbstractStatusCheck {

    @Override
    boolean isAcceptedStatus(final int statusCode) {
        return true;
    }

}
