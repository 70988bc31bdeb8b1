// Stand-in for the help-desk SDK's rate-app alert callback; no member of it is called.
package com.helpshift.support;

public interface RateAppCallback {
}
