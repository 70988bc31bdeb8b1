/*
 * Builds a strict English-locale date formatter in the given zone; an unknown zone id falls back
 * to GMT through TimeZone.getTimeZone.
 */
package com.helpshift.common.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class HSDateFormatSpec {
    public static SimpleDateFormat getDateFormatter(String pattern, String timeZoneId) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return format;
    }
}
