/*
 * Checks that CrashlyticsUtils starts reporting only when enabled in its preferences, then
 * forwards keys, logs, exceptions and Answers events, and turns engine stack text into a Java
 * stack trace. The Crashlytics and Answers lists are static and outlive a single test, so each
 * check records a size first and reads only the entries added after it.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void reportsStartOnlyWhenEnabledAndCarryKeysLogsAndEvents() {
        CrashlyticsUtils.Init(ctx);
        assertFalse(Fabric.isInitialized());
        // Init looks at "CrashlyticsEnabled" in the "CrashlyticsPrefs" preferences: absent, Fabric
        // stays uninitialized; true, the second Init starts it. commit() writes synchronously, so
        // the flag is in place before Init runs.
        ctx.getSharedPreferences("CrashlyticsPrefs", 0).edit().putBoolean("CrashlyticsEnabled", true).commit();
        CrashlyticsUtils.Init(ctx);
        assertTrue(Fabric.isInitialized());
        assertEquals(Device.getHDIDFV(), Crashlytics.userIdentifier);

        CrashlyticsUtils.SetKeyInt("level", 4);
        CrashlyticsUtils.SetKeyString("mode", "story");
        CrashlyticsUtils.SendLog("boss fight");
        CrashlyticsUtils.LogException("texture missing");
        assertEquals(4, Crashlytics.keys.get("level"));
        assertEquals("story", Crashlytics.keys.get("mode"));
        assertEquals("boss fight", Crashlytics.logs.get(Crashlytics.logs.size() - 1));
        assertEquals("texture missing", Crashlytics.exceptions.get(Crashlytics.exceptions.size() - 1).getMessage());

        List<AnswersEvent> events = Answers.getInstance().events;
        int before = events.size();
        // Attributes arrive as a JSON array of one-key objects, and each key becomes an attribute
        // of the event.
        CrashlyticsUtils.LevelStart("forest", "[{\"difficulty\":\"hard\"}]");
        CrashlyticsUtils.LevelEnd("forest", 1200f, true, null);
        CrashlyticsUtils.LogCustomEventWithName("shop_opened", "[{\"coins\":30},{\"gems\":2}]");
        assertEquals(before + 3, events.size());
        assertTrue(events.get(before) instanceof LevelStartEvent);
        assertEquals("hard", events.get(before).attributes.get("difficulty"));
        assertTrue(events.get(before + 1) instanceof LevelEndEvent);
        // LevelEnd keeps the score numeric (1200f is read back as the Double 1200.0) and success
        // as a Boolean, and takes null as its last argument; custom-event values, by contrast,
        // become strings, so 30 is stored as "30".
        assertEquals(1200.0, events.get(before + 1).attributes.get("score"));
        assertEquals(true, events.get(before + 1).attributes.get("success"));
        assertEquals("shop_opened", ((CustomEvent) events.get(before + 2)).name);
        assertEquals("30", events.get(before + 2).attributes.get("coins"));
        assertEquals("2", events.get(before + 2).attributes.get("gems"));
    }

    @Test
    public void engineStackFramesBecomeTheReportedTraceAndBadOnesDoNotThrow() {
        int before = Crashlytics.exceptions.size();
        // Each frame takes four "////"-separated fields (class, method, file, line), so eight
        // fields give two frames in the order written: Game.update at game.cpp:42, then Main.run
        // at main.cpp:7.
        CrashlyticsUtils.LogCustomException("Game////update////game.cpp////42////Main////run////main.cpp////7");
        StackTraceElement[] trace = Crashlytics.exceptions.get(before).getStackTrace();
        assertEquals(2, trace.length);
        assertEquals(new StackTraceElement("Game", "update", "game.cpp", 42), trace[0]);
        assertEquals(7, trace[1].getLineNumber());

        CrashlyticsUtils.LogCustomException("Game////update////game.cpp////line?");
        CrashlyticsUtils.LogCustomException(null);
        // A frame whose line is not a number, and a null string, are both dropped without throwing
        // and without logging, so only the first call added an exception.
        assertEquals(before + 1, Crashlytics.exceptions.size());
    }
}
