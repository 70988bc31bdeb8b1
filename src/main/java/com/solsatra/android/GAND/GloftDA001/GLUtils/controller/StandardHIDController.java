package com.solsatra.android.GAND.GloftDA001.GLUtils.controller;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Gamepad and joystick input for the engine. Returns true when the event was consumed.
 */
public class StandardHIDController {
    public static boolean HandleMotionEvent(MotionEvent event) {
        return false;
    }

    public static boolean HandleInputEventPressed(KeyEvent event) {
        return false;
    }

    public static boolean HandleInputEventReleased(KeyEvent event) {
        return false;
    }
}
