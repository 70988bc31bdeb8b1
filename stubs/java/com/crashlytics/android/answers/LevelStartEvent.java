/*
 * Stand-in for the Answers level-start event (com.crashlytics.android.answers, outside code).
 */
package com.crashlytics.android.answers;

public class LevelStartEvent extends AnswersEvent {
    public LevelStartEvent putLevelName(String name) {
        attributes.put("levelName", name);
        return this;
    }
}
