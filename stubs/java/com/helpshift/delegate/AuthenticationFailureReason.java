// Stand-in for the help-desk SDK's authentication failure reason; only named in a delegate callback.
package com.helpshift.delegate;

public enum AuthenticationFailureReason {
    AUTH_TOKEN_NOT_PROVIDED,
    INVALID_AUTH_TOKEN
}
