package com.helpshift;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.helpshift.applifecycle.AppLifeCycleRegistrar;
import com.helpshift.common.platform.AndroidPlatform;
import com.helpshift.support.Support;
import com.helpshift.support.SupportLifecycleListener;
import com.helpshift.util.HelpshiftContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The help desk provider. Installs once; a failed install leaves it uninstalled, so it can be
 * tried again. Support work runs in call order on the main thread, held until install is done.
 */
public final class All {

    private static final All instance = new All();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> heldTasks = new ArrayList<>();
    private boolean installed;

    public static All getInstance() {
        return instance;
    }

    public void install(Application application, String apiKey, String domain, String appId, InstallConfig config) {
        synchronized (this) {
            if (installed) {
                return;
            }
            AndroidPlatform platform = new AndroidPlatform(application);
            HelpshiftContext.init(application, new CoreApi(application, domain, platform.getKeyValueStore()), platform);
            new AppLifeCycleRegistrar(application, new SupportLifecycleListener()).register();
            installed = true;
            for (Runnable task : heldTasks) {
                mainHandler.post(task);
            }
            heldTasks.clear();
        }
    }

    /** Runs the task after the ones given before it, once install is done. */
    public synchronized void run(Runnable task) {
        if (installed) {
            mainHandler.post(task);
        } else {
            heldTasks.add(task);
        }
    }

    public void setSDKLanguage(String language) {
        Support.setSDKLanguage(language);
    }

    public void registerDeviceToken(Context context, String token) {
        run(() -> HelpshiftContext.getCoreApi().registerDeviceToken(token));
    }

    public void handlePush(Context context, Map<String, String> data) {
        run(() -> HelpshiftContext.getCoreApi().handlePush(context, data));
    }

    public void handlePush(Context context, Intent intent) {
        run(() -> HelpshiftContext.getCoreApi().handlePush(context, intent));
    }
}
