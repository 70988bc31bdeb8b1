// Stand-in for the help-desk SDK's string helpers.
package com.helpshift.common;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
