// Stand-in for the help-desk SDK's logger: writes to logcat and keeps the errors logged with a
// throwable (the fatal logs that are uploaded as error reports) until they are read.
package com.helpshift.util;

import android.util.Log;

import com.helpshift.logger.model.LogEntry;

import java.util.ArrayList;
import java.util.List;

public final class HSLogger {
    private static final List<LogEntry> fatalLogs = new ArrayList<>();

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        if (throwable != null) {
            synchronized (fatalLogs) {
                fatalLogs.add(new LogEntry(tag, message, Log.getStackTraceString(throwable)));
            }
        }
    }

    public static int getFatalLogsCount() {
        synchronized (fatalLogs) {
            return fatalLogs.size();
        }
    }

    /** Hands over the kept fatal logs and forgets them. */
    public static List<LogEntry> getAll() {
        synchronized (fatalLogs) {
            List<LogEntry> all = new ArrayList<>(fatalLogs);
            fatalLogs.clear();
            return all;
        }
    }
}
