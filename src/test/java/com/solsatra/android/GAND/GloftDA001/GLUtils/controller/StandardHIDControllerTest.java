/*
 * Robolectric tests of gamepad routing: key and joystick events from gamepad sources pass through
 * MainActivity into StandardHIDController's native button and axis calls. Pausing the activity
 * releases held buttons and recenters the axes. The back key, keyboard-source keys and touch
 * motion are refused, which returns false so the activity keeps them. EngineCalls.mark starts
 * recording native calls at that point, so each test reads only the calls its own events cause.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StandardHIDControllerTest {
    /**
     * Builds a KeyEvent with repeat 0, meta 0, device id 1, scan code 0 and flags 0; only the
     * source varies, and the source decides whether the controller takes the event.
     */
    private static KeyEvent key(int action, int keyCode, int source) {
        return new KeyEvent(0, 0, action, keyCode, 0, 0, 1, 0, 0, source);
    }

    /**
     * Builds a one-pointer ACTION_MOVE from SOURCE_JOYSTICK that carries only AXIS_X and AXIS_Y.
     */
    private static MotionEvent stick(float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 1, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    @Test
    public void gamepadInputGoesToTheEngineAndIsReleasedOnPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        EngineCalls engine = EngineCalls.mark();

        // KEYCODE_BUTTON_A is 96, the number in the first expected native call.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, InputDevice.SOURCE_GAMEPAD)));
        assertTrue(activity.onGenericMotionEvent(stick(0.5f, 0f)));
        // Y changes to -1 while X stays at 0.5, and only an axis 1 call is expected, so an
        // unchanged axis is not sent again.
        assertTrue(activity.onGenericMotionEvent(stick(0.5f, -1f)));
        // Pausing releases what is held: button 96 goes up, then both axes return to 0.
        controller.pause();

        // Only the first six calls are compared, so any later calls from the pause are not
        // checked.
        assertEquals(Arrays.asList(
                "StandardHIDController.NativeControllerButton(96, true)",
                "StandardHIDController.NativeControllerAxis(0, 0.500000)",
                "StandardHIDController.NativeControllerAxis(1, -1.000000)",
                "StandardHIDController.NativeControllerButton(96, false)",
                "StandardHIDController.NativeControllerAxis(0, 0.000000)",
                "StandardHIDController.NativeControllerAxis(1, 0.000000)"),
                engine.calls().subList(0, 6));
    }

    @Test
    public void keyboardKeysAndTouchesAreLeftToTheShell() {
        Robolectric.buildActivity(MainActivity.class).setup();
        EngineCalls engine = EngineCalls.mark();
        // Back from a gamepad is refused and left to the activity.
        assertFalse(StandardHIDController.HandleInputEventPressed(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, InputDevice.SOURCE_GAMEPAD)));
        // The same D-pad key is refused from a keyboard source but taken from a gamepad/D-pad
        // source; KEYCODE_DPAD_UP is 19.
        assertFalse(StandardHIDController.HandleInputEventPressed(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, InputDevice.SOURCE_KEYBOARD)));
        assertTrue(StandardHIDController.HandleInputEventPressed(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_DPAD)));
        assertTrue(StandardHIDController.HandleInputEventReleased(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_DPAD)));
        // Motion from a touchscreen source is refused and sends nothing.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
        touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        assertFalse(StandardHIDController.HandleMotionEvent(touch));
        // The whole list is compared: only the D-pad press and release reached the engine.
        assertEquals(Arrays.asList(
                "StandardHIDController.NativeControllerButton(19, true)",
                "StandardHIDController.NativeControllerButton(19, false)"), engine.calls());
    }
}
