package com.helpshift.applifecycle;

import android.content.Context;

/**
 * Told when the app comes to the foreground and when it goes to the background.
 */
public interface AppStateListener {
    void onAppForeground(Context context);
    void onAppBackground(Context context);
}
