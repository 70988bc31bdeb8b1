/*
 * Forwards activity lifecycle events to AndroidUtils and to a PluginManager that loads plugins
 * when start is called. Pause and resume each run in a fixed order: the AndroidUtils pre hook, the
 * plugins' pre hook, the main AndroidUtils call, the plugins' post hook, then the AndroidUtils
 * post hook. start must run first, because it sets the activity reference and loads the plugins
 * that the other calls notify.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.PluginManager;

public class ActivityDelegate {
    private PluginManager pluginManager = new PluginManager();
    
    public void start(Activity activity, ViewGroup rootLayout) {
        AndroidUtils.SetActivityRef(activity);
        
        // do plugins init stuff
        pluginManager.initPlugins(activity, rootLayout);
    }
    
    public void resume() {
        AndroidUtils.onPreNativeResume();
        pluginManager.notifyPreNativeResume();
        
        AndroidUtils.onResume();
        pluginManager.notifyPostNativeResume();
        
        AndroidUtils.onPostNativeResume();
    }
    
    /**
     * The boolean from the plugin dispatch is dropped, so callers cannot tell whether any plugin
     * handled the result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        pluginManager.dispatchActivityResult(requestCode, resultCode, data);
    }
    
    public void pause() {
        AndroidUtils.onPreNativePause();
        pluginManager.notifyPreNativePause();
        
        AndroidUtils.onPause();
        pluginManager.notifyPostNativePause();
        
        AndroidUtils.onPostNativePause();
    }
}
