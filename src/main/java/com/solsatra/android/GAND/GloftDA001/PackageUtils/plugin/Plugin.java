/*
 * Contract that each loaded plugin implements: a start hook that gets the activity and root
 * layout, an activity-result handler that returns true when it consumed the result, and pre-native
 * and post-native pause and resume hooks.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public interface Plugin {
    void onPluginStart(Activity activity, ViewGroup rootLayout);
    
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    
    void onPreNativeResume();
    void onPostNativeResume();
    
    void onPreNativePause();
    void onPostNativePause();
}
