/*
 * Callback that Widget.notifyChanged calls with the widget whose value changed.
 */
package com.helpshift.widget;

public interface WidgetListener {
    void onWidgetChanged(Widget widget);
}
