/*
 * Registers itself for input device events when the plugin starts and calls
 * StandardHIDController.Reset before native pause and on device removal; every other hook is empty
 * and onActivityResult returns false.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * Keeps the engine free of stuck controller input: held buttons and moved axes are released when
 * the game pauses and when an input device is removed.
 */
public class HidControllerPlugin implements Plugin, InputManager.InputDeviceListener {
    @Override
    public void onPluginStart(Activity activity, ViewGroup rootLayout) {
        InputManager inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
        // getSystemService can return null; then no device events arrive and only the pause reset
        // runs.
        if (inputManager != null) {
            // A null handler delivers the callbacks on the looper of the thread that starts the
            // plugin.
            inputManager.registerInputDeviceListener(this, null);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onPreNativeResume() {
    }

    @Override
    public void onPostNativeResume() {
    }

    @Override
    public void onPreNativePause() {
        // Runs before native code pauses, so the engine is not left holding an input while paused.
        StandardHIDController.Reset();
    }

    @Override
    public void onPostNativePause() {
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        StandardHIDController.Reset();
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
    }
}
