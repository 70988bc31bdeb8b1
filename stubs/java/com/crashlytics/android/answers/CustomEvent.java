/*
 * Stand-in for the Answers custom event (com.crashlytics.android.answers, outside code).
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {
    public final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
