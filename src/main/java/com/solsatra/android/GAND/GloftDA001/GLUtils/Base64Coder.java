/*
 * Thin wrappers over Android Base64 using NO_WRAP both ways; encode returns a char array rather
 * than a String.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class Base64Coder {
    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
