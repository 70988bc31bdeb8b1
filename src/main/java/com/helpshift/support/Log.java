/*
 * Mirrors android.util.Log. Each level method writes to the Android log first, then stores a
 * DebugLogDTO with the level, tag, message and stack trace through the core API's logs manager,
 * and returns Android's result. isLoggable, println and getStackTraceString only forward to
 * Android and store nothing.
 */
package com.helpshift.support;

import com.helpshift.meta.dto.DebugLogDTO;
import com.helpshift.util.HelpshiftContext;

public final class Log {

    /**
     * Used by the Throwable-only warn and wtf forms, so the stored entry has a null message.
     */
    private static void log(final Integer logLevel, final String tag, final Throwable throwable) {
        log(logLevel, tag, null, throwable);
    }

    /**
     * Message-only form: the stored stack trace is built from a null throwable.
     */
    private static void log(final Integer logLevel, final String tag, final String msg) {
        log(logLevel, tag, msg, null);
    }

    /**
     * The single path to storage for all stored entries: the throwable becomes stack trace text
     * before the DTO is built, and the logs manager is fetched from HelpshiftContext on every
     * call.
     */
    private static void log(final Integer logLevel, final String tag, final String msg, final Throwable throwable) {
        final DebugLogDTO log = new DebugLogDTO(logLevel, tag, msg, getStackTraceString(throwable));
        HelpshiftContext.getCoreApi().getLogsManager().insertLog(log);
    }

    /**
     * Android's return value is kept and returned only after the entry is stored, so callers get
     * the same result as from android.util.Log.d.
     */
    public static int d(final String tag, final String msg) {
        final int result = android.util.Log.d(tag, msg);
        log(android.util.Log.DEBUG, tag, msg);
        return result;
    }

    public static int d(final String tag, final String msg, final Throwable tr) {
        final int result = android.util.Log.d(tag, msg, tr);
        log(android.util.Log.DEBUG, tag, msg, tr);
        return result;
    }

    public static int e(final String tag, final String msg) {
        final int result = android.util.Log.e(tag, msg);
        log(android.util.Log.ERROR, tag, msg);
        return result;
    }

    public static int e(final String tag, final String msg, final Throwable tr) {
        final int result = android.util.Log.e(tag, msg, tr);
        log(android.util.Log.ERROR, tag, msg, tr);
        return result;
    }

    /**
     * Forwards to Android, which gives an empty string for a null throwable.
     */
    public static String getStackTraceString(final Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    public static int i(final String tag, final String msg) {
        final int result = android.util.Log.i(tag, msg);
        log(android.util.Log.INFO, tag, msg);
        return result;
    }

    public static int i(final String tag, final String msg, final Throwable tr) {
        final int result = android.util.Log.i(tag, msg, tr);
        log(android.util.Log.INFO, tag, msg, tr);
        return result;
    }

    public static boolean isLoggable(final String tag, final int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    /**
     * Writes only to Android's log; unlike the level methods, this entry is not stored.
     */
    public static int println(final int priority, final String tag, final String msg) {
        return android.util.Log.println(priority, tag, msg);
    }

    public static int v(final String tag, final String msg) {
        final int result = android.util.Log.v(tag, msg);
        log(android.util.Log.VERBOSE, tag, msg);
        return result;
    }

    public static int v(final String tag, final String msg, final Throwable tr) {
        final int result = android.util.Log.v(tag, msg, tr);
        log(android.util.Log.VERBOSE, tag, msg, tr);
        return result;
    }

    /**
     * Throwable-only form, stored with a null message.
     */
    public static int w(final String tag, final Throwable tr) {
        final int result = android.util.Log.w(tag, tr);
        log(android.util.Log.WARN, tag, tr);
        return result;
    }

    public static int w(final String tag, final String msg) {
        final int result = android.util.Log.w(tag, msg);
        log(android.util.Log.WARN, tag, msg);
        return result;
    }

    public static int w(final String tag, final String msg, final Throwable tr) {
        final int result = android.util.Log.w(tag, msg, tr);
        log(android.util.Log.WARN, tag, msg, tr);
        return result;
    }

    /**
     * The wtf entries are stored with level -1 instead of an Android priority constant.
     */
    public static int wtf(final String tag, final String msg) {
        final int result = android.util.Log.wtf(tag, msg);
        log(-1, tag, msg);
        return result;
    }

    public static int wtf(final String tag, final Throwable tr) {
        final int result = android.util.Log.wtf(tag, tr);
        log(-1, tag, tr);
        return result;
    }

    public static int wtf(final String tag, final String msg, final Throwable tr) {
        final int result = android.util.Log.wtf(tag, msg, tr);
        log(-1, tag, msg, tr);
        return result;
    }
}
