package com.helpshift.common.domain.status;

import com.helpshift.common.domain.network.NetworkConstants;

/**
 * This is a common class that should be extended to add any additional status code acceptance logic.
 * This contract already checks whether the status code is {@link NetworkConstants#EXCLUDED_STATUS_CODE} so that returning true from isAcceptedStatus doesn't conflict with it.
 *
 */
abstract public class AbstractStatusCheck implements StatusCheck {

    /**
     * We first check whether the excluded status code is provided and return false.
     * Then we delegate other status code acceptance logic to {@link AbstractStatusCheck#isAcceptedStatus(int)}
     * @param statusCode HTTP Status code to accept or reject status code
     * @return return true when the status code is successful, otherwise return false.
     */
    @Override
    public final boolean isAccepted(final int statusCode) {

        // We check whether the status code is the excluded one and return false
        if (statusCode == NetworkConstants.EXCLUDED_STATUS_CODE) {
            return false;
        }

        // return whatever the additional status check returns
        return isAcceptedStatus(statusCode);
    }

    /**
     * This method should be used to check the HTTP Status Code to check if it's successful in nature or not.
     * @param statusCode HTTP Status code to accept or reject status code
     * @return return true when the status code is successful, otherwise return false.
     */
    abstract boolean isAcceptedStatus(final int statusCode);
}
