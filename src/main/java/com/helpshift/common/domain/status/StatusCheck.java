package com.helpshift.common.domain.status;

/**
 * This is an interface that should be used to check whether the status code is successful in nature or not.
 */
public interface StatusCheck {

    /**
     * This method should be used to check the HTTP Status Code to check if it's successful in nature or not.
     * @param statusCode HTTP Status code to accept or reject status code
     * @return return true when the status code is successful, otherwise return false.
     */
    boolean isAccepted(final int statusCode);

}
