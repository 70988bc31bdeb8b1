/*
 * Sends crash reports and analytics events through Crashlytics and Answers on Fabric. Init starts
 * Fabric only when a stored preference enables it, then tags reports with the device identifier
 * and the selected data center. The event methods check Fabric.isInitialized first and attach
 * custom attributes, which arrive as a JSON string. Most public methods catch and discard any
 * Exception, so reporting failures never reach the game.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.solsatra.android.GAND.GloftDA001.DataSharing;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;

import io.fabric.sdk.android.Fabric;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashlyticsUtils {

    /**
     * Passed to GetPreferenceBool as the fallback when reading the enable flag.
     */
    private static Boolean crashlyticsDefault = false;

    /**
     * Expects a JSON array of objects, e.g. [{"mode":"hard","lives":3}] puts mode=hard and lives=3
     * on the event; null adds nothing, and on a parse error any attributes already put stay on the
     * event.
     */
    private static void AddCustomAttributes(AnswersEvent event, String customAttribs) {
        if (customAttribs != null) {
            try {
                JSONArray attribsList = new JSONArray(customAttribs);
                for (int i = 0; i < attribsList.length(); i++) {
                    JSONObject objAttribs = attribsList.getJSONObject(i);
                    Iterator<?> keys = objAttribs.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        // Values of any JSON type are turned into text with toString, so numbers
                        // and booleans arrive as strings.
                        String value = objAttribs.get(key).toString();
                        event.putCustomAttribute(key, value);
                    }
                }
            } catch (JSONException e) {}
        }
    }

    /**
     * This call has no try/catch, so the crash that Crashlytics raises reaches the caller.
     */
    public static void ForceTestCrash() {
        Crashlytics.getInstance().crash();
    }

    public static void Init(Context applicationContext) {
        try {
            // Only Fabric startup depends on the flag; the user identifier and DataCenter key
            // below are set either way, each in its own try so one failure does not skip the
            // other.
            if (IsEnabled()) {
                Fabric.with(applicationContext, new Crashlytics(), new CrashlyticsNdk());
            }

            try {
                Crashlytics.setUserIdentifier(Device.getHDIDFV());
            } catch (Exception ex) {
            }

            try {
                // The data center comes from a shared value whose key is the game name plus a
                // fixed suffix.
                Crashlytics.setString("DataCenter", DataSharing.getSharedValue(SUtils.getGameName() + "_SELECTED_DC"));
            } catch (Exception ex) {
            }
            return;
        } catch (Exception ex) {
            return;
        }
    }

    public static boolean IsEnabled() {
        return AndroidUtils.GetPreferenceBool("CrashlyticsEnabled", "CrashlyticsPrefs", crashlyticsDefault);
    }

    public static void LevelEnd(String levelName, float score, boolean success, String customAttribs) {
        try {
            // Before Fabric is initialized, this call logs nothing.
            if (Fabric.isInitialized()) {
                LevelEndEvent event = new LevelEndEvent();
                // The level name is optional here, but LevelStart puts it without a null check.
                if (levelName != null) {
                    event.putLevelName(levelName);
                }
                event.putSuccess(success);
                // The float score is widened and boxed as a Double for the event.
                event.putScore(Double.valueOf(score));
                AddCustomAttributes(event, customAttribs);
                Answers.getInstance().logLevelEnd(event);
            }
        } catch (Exception e) {
        }
    }

    public static void LevelStart(String levelName, String customAttribs) {
        try {
            if (Fabric.isInitialized()) {
                LevelStartEvent event = new LevelStartEvent();
                event.putLevelName(levelName);
                AddCustomAttributes(event, customAttribs);
                Answers.getInstance().logLevelStart(event);
            }
        } catch (Exception e) {
        }
    }

    public static void LogCustomEventWithName(String name, String customAttribs) {
        try {
            if (Fabric.isInitialized()) {
                CustomEvent event = new CustomEvent(name);
                AddCustomAttributes(event, customAttribs);
                Answers.getInstance().logCustom(event);
            }
        } catch (Exception e) {
        }
    }

    public static void LogCustomException(String stackTrace) {
        try {
            // A null input or a non-numeric line field throws while the trace is parsed; the catch
            // discards it and nothing is logged.
            Throwable ex = new CrashlyticsThrowable(stackTrace);
            Crashlytics.getInstance();
            Crashlytics.logException(ex);
        } catch (Exception e) {
        }
    }

    public static void LogException(String message) {
        try {
            // The wrapper Exception carries this method's own call stack, not the stack of
            // wherever the message came from.
            Crashlytics.logException(new Exception(message));
        } catch (Exception e) {
        }
    }

    public static void SendLog(String message) {
        try {
            Crashlytics.log(message);
        } catch (Exception e) {
        }
    }

    public static void SetKeyBool(String key, boolean value) {
        try {
            Crashlytics.setBool(key, value);
        } catch (Exception e) {
        }
    }

    public static void SetKeyDouble(String key, double value) {
        try {
            Crashlytics.setDouble(key, value);
        } catch (Exception e) {
        }
    }

    public static void SetKeyFloat(String key, float value) {
        try {
            Crashlytics.setFloat(key, value);
        } catch (Exception e) {
        }
    }

    public static void SetKeyInt(String key, int value) {
        try {
            Crashlytics.setInt(key, value);
        } catch (Exception e) {
        }
    }

    public static void SetKeyString(String key, String value) {
        try {
            Crashlytics.setString(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Lets callers replace the identifier that Init set from Device.getHDIDFV.
     */
    public static void SetUserId(String hdidfv) {
        try {
            Crashlytics.setUserIdentifier(hdidfv);
        } catch (Exception e) {
        }
    }

    /**
     * A Throwable whose reported frames come from a delimited string instead of the Java call
     * site.
     */
    private static class CrashlyticsThrowable extends Throwable {
        StackTraceElement[] stack;

        // Input holds groups of four "////"-separated fields: class, method, file, line
        public CrashlyticsThrowable(String stackTrace) {
            String[] parsedStack = stackTrace.split(Pattern.quote("////"));
            // Integer division drops a trailing partial group, e.g. 9 fields give 2 frames and the
            // ninth field is ignored.
            stack = new StackTraceElement[parsedStack.length / 4];
            for (int i = 0; i < stack.length; i++) {
                int index = i * 4;
                String className = parsedStack[index];
                String methodName = parsedStack[index + 1];
                String fileName = parsedStack[index + 2];
                // Throws NumberFormatException if the fourth field of a group is not an integer.
                int lineNumber = Integer.parseInt(parsedStack[index + 3]);
                stack[i] = new StackTraceElement(className, methodName, fileName, lineNumber);
            }
        }

        @Override
        public StackTraceElement[] getStackTrace() {
            return stack;
        }
    }
}
