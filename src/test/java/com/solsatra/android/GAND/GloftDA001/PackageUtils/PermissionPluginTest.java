/*
 * Robolectric tests of PermissionPlugin driving PermissionActivity and its dialogs. request() runs
 * the started activity and answers from the shadow's grant state. It then hands the result back to
 * MainActivity, after which permissionResult and the native call hold the outcome. click() drains
 * the looper around a dialog button press. The outcomes seen are 1 for granted and 2 for denied.
 * dialogResult is 2 when a rationale is still wanted, and 3 when it is not, which also opens app
 * settings.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The newer permission flow as native code drives it: rationale, request, and the denied dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionPluginTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    /** Runs PermissionActivity as the system would, answering from the shadow's permission state. */
    private static int request(MainActivity game) {
        PermissionPlugin.RequestPermission(CAMERA);
        // The plugin starts PermissionActivity for result from the game, and the shadow records
        // that intent.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, started.intent).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // Gives one result for the single permission asked, read from the shadow's grant state.
        asking.onRequestPermissionsResult(701, asked, new int[] { asking.checkSelfPermission(asked[0]) });
        assertTrue(asking.isFinishing());
        // Returns the finished activity's result code to the game, which is what sets
        // permissionResult.
        shadowOf(game).receiveResult(started.intent, shadowOf(asking).getResultCode(), null);
        return PermissionPlugin.permissionResult;
    }

    /**
     * Idles before the press so the dialog is shown, and after it so the click's posted work runs.
     */
    private static void click(int button) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rationaleThenGrantedRequestReachesEngine() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionPlugin.ShowRationaleDialog("The camera takes your picture.");
        click(DialogInterface.BUTTON_POSITIVE);
        // Accepting the rationale dialog sets rationaleAccepted.
        assertTrue(PermissionPlugin.rationaleAccepted);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        EngineCalls engine = EngineCalls.mark();
        assertEquals(1, request(game));
        assertTrue(engine.has("PermissionPlugin.NativeOnPermissionResult(1)"));
    }

    @Test
    public void denialForGoodOffersSettingsAndOtherwiseRetry() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(CAMERA);
        // Camera is denied with a rationale wanted: the request gives 2, and the denied dialog's
        // positive button gives dialogResult 2.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertEquals(2, request(game));
        PermissionPlugin.ShowDeniedDialog(CAMERA, "Camera", "The camera was refused.");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, PermissionPlugin.dialogResult);

        // With no rationale wanted, the request still gives 2. The same button now gives 3 and
        // opens settings for this package.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        EngineCalls engine = EngineCalls.mark();
        assertEquals(2, request(game));
        assertTrue(engine.has("PermissionPlugin.NativeOnPermissionResult(2)"));
        PermissionPlugin.ShowDeniedDialog(CAMERA, "Camera", "The camera was refused.");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, PermissionPlugin.dialogResult);
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals("package:com.solsatra.android.GAND.GloftDA001", settings.getDataString());
    }
}
