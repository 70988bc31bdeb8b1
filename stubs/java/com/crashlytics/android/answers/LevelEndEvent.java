/*
 * Stand-in for the Answers level-end event (com.crashlytics.android.answers, outside code).
 */
package com.crashlytics.android.answers;

public class LevelEndEvent extends AnswersEvent {
    public LevelEndEvent putLevelName(String name) {
        attributes.put("levelName", name);
        return this;
    }

    public LevelEndEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    public LevelEndEvent putScore(Number score) {
        attributes.put("score", score);
        return this;
    }
}
