/*
 * Robolectric tests of GamePermission, the activity MainActivity starts for result through
 * RequestPermissions. start() replays that hand-off, and answer() feeds onRequestPermissionsResult
 * from the shadow's grant state. shown() drains the main looper before reading the newest dialog.
 * The static GamePermission.confirmed and a saved preference are set before each run. The result
 * codes checked are 1 after accepting the explanation, -2 after closing the retry dialog, and
 * RESULT_OK when the permission is granted.
 */
package com.solsatra.android.GAND.GloftDA001;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older permission flow: explain, then ask the system, then the rationale or the retry dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePermissionTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Launches the game, asks for the permissions, and checks that the intent started for result
     * carries the request code. It then builds GamePermission from that intent, as the system
     * would.
     */
    private static GamePermission start(int requestCode, String... permissions) {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        GamePermission.RequestPermissions(permissions, requestCode);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        GamePermission permission = Robolectric.buildActivity(GamePermission.class, started.intent).setup().get();
        // Dialogs are posted to the main looper, and idling lets the first one appear.
        ShadowLooper.idleMainLooper();
        return permission;
    }

    private static AlertDialog shown() {
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The system's answer, read from the permission state the shadow was given. */
    private static void answer(GamePermission permission) {
        // Reads the permissions last passed to requestPermissions, so a repeated request answers
        // only what was asked that time.
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++)
            results[i] = permission.checkSelfPermission(asked[i]);
        permission.onRequestPermissionsResult(0, asked, results);
    }

    @Test
    public void acceptingTheExplanationConfirmsWithResultOne() {
        // Cleared so that the true checked below can only come from the positive click.
        GamePermission.confirmed = false;
        // Resets the stored per-permission value under "neverAskingFor_" plus the permission name
        // to 0 before the flow starts.
        AndroidUtils.SavePreferenceInt("neverAskingFor_" + CAMERA, "permissions", 0);
        GamePermission permission = start(7, CAMERA);
        AlertDialog dialog = shown();
        // The message starts with the camera explanation string, and more text may follow it.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(permission.getString(R.string.PERM_ASK_CAMERA)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GamePermission.confirmed);
        // Result 1 marks the accepted-explanation path, which differs from RESULT_OK (-1).
        assertEquals(1, shadowOf(permission).getResultCode());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void refusalShowsRationaleThenRetryWhichClosesWithMinusTwo() {
        // With confirmed already true, no explanation is clicked, and answer() below relies on a
        // system request having been made at start.
        GamePermission.confirmed = true;
        Application app = RuntimeEnvironment.getApplication();
        // Phone is granted and camera is denied with a rationale wanted, so the rationale is
        // expected for camera alone.
        shadowOf(app).denyPermissions(CAMERA);
        shadowOf(app).grantPermissions(PHONE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        GamePermission permission = start(8, PHONE, CAMERA);
        answer(permission);
        AlertDialog rationale = shown();
        // The rationale message begins with the camera reason followed by a blank line.
        assertEquals(permission.getString(R.string.PERM_WHY_CAMERA) + "\n\n", shadowOf(rationale).getMessage().toString()
                .substring(0, permission.getString(R.string.PERM_WHY_CAMERA).length() + 2));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting the rationale asks again for camera only, the permission that is still denied.
        assertArrayEquals(new String[] { CAMERA }, shadowOf(permission).getLastRequestedPermission().requestedPermissions);

        // With no rationale wanted, a second denial leads to the retry dialog, whose title is a
        // custom TextView.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        answer(permission);
        AlertDialog retry = shown();
        assertEquals(permission.getString(R.string.PERM_DENIED_TITLE), ((TextView) shadowOf(retry).getCustomTitleView()).getText().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button on the retry dialog closes with -2.
        assertEquals(-2, shadowOf(permission).getResultCode());

        // Once camera is granted, a fresh request ends with RESULT_OK.
        shadowOf(app).grantPermissions(CAMERA);
        GamePermission granted = start(9, CAMERA);
        answer(granted);
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
        assertEquals(PackageManager.PERMISSION_GRANTED, granted.checkSelfPermission(CAMERA));
    }
}
