package com.helpshift.common.domain.status;

import com.helpshift.common.domain.network.NetworkConstants;

/**
 * Accepts 2xx codes plus the allow-listed ones. For example, 204 is accepted, but 302 is accepted
 * only if it is allow-listed.
 */
public class SuccessStatusCheck extends AbstractStatusCheck {

    @Override
    boolean isAcceptedStatus(final int statusCode) {
        // Accept HTTP Status Code in the range of [200, 300)
        if (statusCode >= 200 && statusCode < 300) {
            return true;
        }

        // Accept allow listed HTTP Status Code
        if (NetworkConstants.ALLOWED_STATUS_CODES.contains(statusCode)) {
            return true;
        }

        // Otherwise do not accept any other HTTP Status Code.
        return false;
    }
}
