/*
 * Turns Android input events into native calls through JNIBridge. StandardHIDController sees each
 * controller event first, and this handler acts only when it declines. Touches become
 * NativeOnTouch calls with a phase code and a pointer id, and Menu and Back become key actions.
 * Volume keys become volume actions only when a QA settings file turns that on. Each method
 * returns true when it consumed the event.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.GLUtils.controller.StandardHIDController;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.JNIBridge;

public class InputHandler {
    public boolean handleGenericMotion(MotionEvent event) {
        if (StandardHIDController.HandleMotionEvent(event))
            return true;

        return false;
    }

    /**
     * Returns false for null input, for an action it does not map, or for any exception during
     * dispatch, and returns true otherwise.
     */
    public boolean handleTouch(MotionEvent event) {
        float x = 0;
        float y = 0;

        if (event == null)
            return false;

        // Native touch codes: 0 = down, 1 = move, 2 = up, 3 = cancel
        try {
            // For down and up actions the action index picks the one pointer that changed; for
            // example, when a second finger lifts, the event is ACTION_POINTER_UP with index 1,
            // and only that pointer is sent with code 2.
            int index = event.getActionIndex();
            int id = event.getPointerId(index);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    x = event.getX(index);
                    y = event.getY(index);
                    JNIBridge.NativeOnTouch(0, x, y, id);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    x = event.getX(index);
                    y = event.getY(index);
                    JNIBridge.NativeOnTouch(2, x, y, id);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Move and cancel events carry every active pointer, so each pointer is sent
                    // with its own id instead of only the pointer at the action index.
                    int count = event.getPointerCount();
                    for (int i = 0; i < count; i++) {
                        x = event.getX(i);
                        y = event.getY(i);
                        id = event.getPointerId(i);
                        JNIBridge.NativeOnTouch(1, x, y, id);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    int count2 = event.getPointerCount();
                    for (int j = 0; j < count2; j++) {
                        x = event.getX(j);
                        y = event.getY(j);
                        id = event.getPointerId(j);
                        JNIBridge.NativeOnTouch(3, x, y, id);
                    }
                    break;
                default:
                    return false;
            }
        } catch (Exception ignored) {
            return false;
        }

        return true;
    }

    /**
     * Menu and Back are always consumed and sent as pressed; no other key is consumed here, so the
     * system still handles those keys.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent key) {
        if (StandardHIDController.HandleInputEventPressed(key))
            return true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                JNIBridge.NativeKeyAction(keyCode, true);
                return true;

            default:
                // The setting is read from qaTestingConfigs.txt under the SD folder on each key
                // that reaches this branch; only the exact value "1" turns on forwarding of volume
                // keys, where true means volume up.
                String check = SUtils.getOverriddenSetting(SUtils.getSDFolder() + "/" + "qaTestingConfigs.txt", "LANGUAGE_WITH_VOLUME");
                if (check != null && check.equals("1")) {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                        JNIBridge.NativeVolumeAction(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                }
        }

        return false;
    }

    /**
     * Mirrors handleKeyDown, but sends Menu and Back as released; volume keys are also forwarded
     * on release, so with the setting on, one full press reaches NativeVolumeAction twice.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent key) {
        if (StandardHIDController.HandleInputEventReleased(key))
            return true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                JNIBridge.NativeKeyAction(keyCode, false);
                return true;
            default:
                String check = SUtils.getOverriddenSetting(SUtils.getSDFolder() + "/" + "qaTestingConfigs.txt", "LANGUAGE_WITH_VOLUME");
                if (check != null && check.equals("1")) {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                        JNIBridge.NativeVolumeAction(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                }
        }

        return false;
    }
}
