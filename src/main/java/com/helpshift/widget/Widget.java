package com.helpshift.widget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A piece of screen state. Its listeners hear of every change of value.
 */
public class Widget {
    private final List<WidgetListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(WidgetListener listener) {
        listeners.add(listener);
    }

    protected void notifyChanged() {
        for (WidgetListener listener : listeners) {
            listener.onWidgetChanged(this);
        }
    }
}
