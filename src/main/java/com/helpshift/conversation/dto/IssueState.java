/*
 * Pairs each issue state with a fixed integer code and converts codes back. fromValue falls back
 * to NEW for any code that no state holds; for example, fromValue(9) returns NEW.
 */
package com.helpshift.conversation.dto;

public enum IssueState {
    NEW(0),
    RESOLUTION_REQUESTED(1),
    RESOLUTION_ACCEPTED(2),
    RESOLUTION_REJECTED(3),
    REJECTED(4),
    ARCHIVED(5);

    private final int value;

    IssueState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static IssueState fromValue(int value) {
        for (IssueState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return NEW;
    }
}
