package com.solsatra.android.GAND.GloftDA001;

import android.app.Application;
import android.content.Context;

/**
 * The application object. Keeps the application context for code that runs without an activity
 * (push, services, SUtils before setActivity).
 */
public class FrameworkApplication extends Application {
    private static Context context = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Stores the given context's application context when none is set yet.
     */
    public static Context getContext(Context fallback) {
        if (context == null && fallback != null) {
            context = fallback.getApplicationContext();
        }
        return context;
    }
}
