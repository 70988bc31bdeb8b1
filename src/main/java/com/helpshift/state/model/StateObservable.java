package com.helpshift.state.model;

import java.util.Observable;

/**
 * Tells its observers that domain state (conversations, issue states) has changed.
 */
public class StateObservable extends Observable {
    public void notifyChange() {
        setChanged();
        notifyObservers();
    }
}
