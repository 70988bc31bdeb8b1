/*
 * Stand-in for the Answers analytics kit (com.crashlytics.android.answers, outside code). It keeps
 * the logged events in memory; nothing is sent anywhere.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    public final List<AnswersEvent> events = new ArrayList<>();
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public synchronized void logLevelStart(LevelStartEvent event) {
        events.add(event);
    }

    public synchronized void logLevelEnd(LevelEndEvent event) {
        events.add(event);
    }

    public synchronized void logCustom(CustomEvent event) {
        events.add(event);
    }
}
