/*
 * Static checks that trim the text and require the whole of it to match one precompiled pattern;
 * the first two return false for null.
 */
package com.helpshift.util;

import java.util.regex.Pattern;

public class HSPattern {
    private static final Pattern EMAIL = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}");
    /**
     * At least one digit must follow any dot: ".5" and "12" pass, "5." and "-1" fail.
     */
    private static final Pattern POSITIVE_NUMBER = Pattern.compile("\\d*\\.?\\d+");
    private static final Pattern SPECIAL_CHARACTERS_ONLY = Pattern.compile("[^\\p{L}\\p{N}]+");

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isPositiveNumber(String text) {
        return text != null && POSITIVE_NUMBER.matcher(text.trim()).matches();
    }

    public static boolean hasOnlySpecialCharacters(String text) {
        return SPECIAL_CHARACTERS_ONLY.matcher(text.trim()).matches();
    }
}
