package com.solsatra.android.GAND.GloftDA001.GLUtils.controller;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Gamepad and joystick input for the engine. Returns true when the event was consumed: buttons
 * and D-pad keys of a gamepad or joystick, and joystick moves. Each stick, hat and trigger axis is
 * sent when its value changes, with values inside the device's flat zone sent as 0.
 */
public class StandardHIDController {
    static final int[] AXES = {
        MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
        MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER
    };
    static final float[] axisValues = new float[AXES.length];
    static final boolean[] pressed = new boolean[KeyEvent.getMaxKeyCode() + 1];

    public static native void NativeControllerButton(int keyCode, boolean down);
    public static native void NativeControllerAxis(int axis, float value);

    public static boolean HandleMotionEvent(MotionEvent event) {
        if (event == null || !isFrom(event.getSource(), InputDevice.SOURCE_JOYSTICK)
                || event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        InputDevice device = event.getDevice();
        for (int i = 0; i < AXES.length; i++) {
            float value = event.getAxisValue(AXES[i]);
            InputDevice.MotionRange range = device == null ? null : device.getMotionRange(AXES[i], event.getSource());
            if (range != null && Math.abs(value) <= range.getFlat()) {
                value = 0;
            }
            sendAxis(i, value);
        }
        return true;
    }

    public static boolean HandleInputEventPressed(KeyEvent event) {
        return sendButton(event, true);
    }

    public static boolean HandleInputEventReleased(KeyEvent event) {
        return sendButton(event, false);
    }

    /**
     * Releases held buttons and centres moved axes, so the engine keeps no stuck input when the
     * game pauses or a controller goes away.
     */
    static synchronized void Reset() {
        for (int keyCode = 0; keyCode < pressed.length; keyCode++) {
            if (pressed[keyCode]) {
                pressed[keyCode] = false;
                NativeControllerButton(keyCode, false);
            }
        }
        for (int i = 0; i < AXES.length; i++) {
            sendAxis(i, 0);
        }
    }

    private static synchronized boolean sendButton(KeyEvent event, boolean down) {
        if (event == null || !isFrom(event.getSource(), InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)) {
            return false;
        }
        int keyCode = event.getKeyCode();
        boolean dpad = keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER;
        if (!dpad && !KeyEvent.isGamepadButton(keyCode)) {
            return false;
        }
        if (pressed[keyCode] != down) {
            pressed[keyCode] = down;
            NativeControllerButton(keyCode, down);
        }
        return true;
    }

    private static synchronized void sendAxis(int index, float value) {
        if (axisValues[index] != value) {
            axisValues[index] = value;
            NativeControllerAxis(AXES[index], value);
        }
    }

    private static boolean isFrom(int source, int classes) {
        return (source & classes & ~InputDevice.SOURCE_CLASS_MASK) != 0;
    }
}
