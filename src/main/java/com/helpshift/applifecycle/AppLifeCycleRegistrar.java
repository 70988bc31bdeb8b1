package com.helpshift.applifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Counts the app's started activities: the listener hears of the foreground when the count
 * leaves 0 and of the background when it comes back to 0. Registered at install, which the game
 * runs from its own started activity, so the count starts at 1 and the foreground is told then.
 */
public final class AppLifeCycleRegistrar implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final AppStateListener listener;
    private int startedActivities;

    public AppLifeCycleRegistrar(Application application, AppStateListener listener) {
        this.application = application;
        this.listener = listener;
    }

    public void register() {
        startedActivities = 1;
        application.registerActivityLifecycleCallbacks(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAppForeground(application));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedActivities == 1) {
            listener.onAppForeground(application);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            listener.onAppBackground(application);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override public void onActivityResumed(Activity activity) {}

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity activity) {}
}
