/*
 * Holds the activity and root view group as static state that the ad network classes share. Those
 * classes post their UI work through view and read activity for contexts, so Init must run before
 * any ad call. SetActivity and SetView swap these after start.
 */
package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class AdsManager {
    static Activity activity;
    static RelativeLayout layout;
    static ViewGroup view;

    static void Init(Activity act, ViewGroup view) {
        JavaUtils.AdsManagerLogInfo("AdsManager.java", "Init", "Init AdsManager Java");
        AdsManager.view = view;
        activity = act;
        // Layout setup is posted so it runs later on the view's UI thread, not inside Init.
        view.post(new AdsLayoutSetupRunnable());
        JavaUtils.Init();
    }

    static void SetActivity(Activity act) {
        activity = act;
        JavaUtils.Init();
    }

    static void SetView(ViewGroup view) {
        AdsManager.view = view;
        view.post(new AdsLayoutInitRunnable());
    }

    /**
     * Pause and Resume are empty, so the plugin's lifecycle calls have no effect on ads.
     */
    static void Pause() {
    }

    static void Resume() {
    }
}
