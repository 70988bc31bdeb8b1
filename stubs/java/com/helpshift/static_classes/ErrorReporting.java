// Stand-in for the help-desk SDK's switch for uploading error reports; this build keeps it on.
package com.helpshift.static_classes;

public final class ErrorReporting {
    public static boolean isEnabled() {
        return true;
    }
}
