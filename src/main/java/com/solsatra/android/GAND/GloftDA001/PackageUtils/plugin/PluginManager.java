/*
 * Loads plugins by class name through reflection, keeps them in registration order, and passes
 * lifecycle and activity-result events to each of them. initPlugins loads the core list first and
 * then the SDK list, and each plugin is registered and started as soon as it is created. If a
 * class is already registered, a second instance of it is still started but not kept, so that
 * instance gets no later events.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PluginManager {
    /**
     * plugins and pluginNames are parallel lists: index i in each refers to the same plugin.
     */
    private ArrayList<Plugin> plugins = null;
    private ArrayList<String> pluginNames = null;
    
    /**
     * The fields are still null at this point, so both lists are always created here and start
     * empty.
     */
    public PluginManager() {
        if(plugins == null) {
            plugins = new ArrayList<Plugin>();
            pluginNames = new ArrayList<String>();
        }
    }
    
    /**
     * The plugins parameter hides the field of the same name; inside this method it is the array
     * of class names.
     */
    private void loadPlugins(Activity activity, ViewGroup rootLayout, String[] plugins) {
        Plugin plugin = null;
        String pluginClassName = "";
        
        for(int i = 0; i < plugins.length; i++) {
            pluginClassName = plugins[i];
            
            Class<?> clazz = null;
            try {
                // Class.forName uses the class loader of this class; if that fails, the system
                // class loader is tried, and a name that neither loader finds is skipped.
                clazz = Class.forName(pluginClassName);
            }
            catch(ClassNotFoundException ce) {
                // Some bundled plugins may be missing; fall back to the system class loader below
            }
            
            if (clazz == null) {
                try {
                    clazz = ClassLoader.getSystemClassLoader().loadClass(pluginClassName);
                }
                catch (ClassNotFoundException ce) {
                    continue;
                }
            }
            
            Object plObj;
            try {
                // The class needs an accessible no-argument constructor; any exception while
                // creating the instance skips that name.
                plObj = clazz.newInstance();
            }
            catch(Exception e) {
                continue;
            }
            // An object that does not implement Plugin is created but then ignored.
            if(plObj instanceof Plugin) {
                plugin = (Plugin) plObj;
                registerPlugin(plugin);
                plugin.onPluginStart(activity, rootLayout);
            }
        }
    }
    
    private void verifyPluginNames() {
        for (int i = 0; i < pluginNames.size(); i++) {
        }
    }
    
    public void notifyPostNativeResume() {
        for(int i = 0; i < plugins.size(); i++) {
            plugins.get(i).onPostNativeResume();
        }
    }
    
    public void notifyPreNativePause() {
        for(int i = 0; i < plugins.size(); i++) {
            plugins.get(i).onPreNativePause();
        }
    }
    
    public void notifyPreNativeResume() {
        for(int i = 0; i < plugins.size(); i++) {
            plugins.get(i).onPreNativeResume();
        }
    }
    
    public void initPlugins(Activity activity, ViewGroup rootLayout) {
        loadPlugins(activity, rootLayout, CorePlugins.classNames);
        loadPlugins(activity, rootLayout, SdkPlugins.classNames);
        
        verifyPluginNames();
    }
    
    /**
     * Stops at the first plugin that returns true, so later plugins never see that result; returns
     * false when no plugin handles it or when none are loaded.
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for(int i = 0; i < plugins.size(); i++) {
            if(plugins.get(i).onActivityResult(requestCode, resultCode, data))
                return true;
        }
        return false;
    }
    
    public void notifyPostNativePause() {
        for(int i = 0; i < plugins.size(); i++) {
            plugins.get(i).onPostNativePause();
        }
    }
    
    /**
     * Removes duplicates by runtime class name, so two instances of the same class cannot both be
     * registered.
     */
    public void registerPlugin(Plugin plugin) {
        String pluginName = plugin.getClass().getName();
        if(!pluginNames.contains(pluginName)) {
            plugins.add(plugin);
            pluginNames.add(pluginName);
        }
    }
}
