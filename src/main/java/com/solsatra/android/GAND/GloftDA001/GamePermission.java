package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;

import java.util.ArrayList;

/**
 * Older permission flow. Until the user has confirmed, it explains the requested permissions
 * (PermissionDialogTask); once confirmed it asks the system, then shows the rationale when one is
 * due, else the retry dialog. The dialogs set the result and finish.
 */
public class GamePermission extends Activity {
    static Context context = null;
    static int languageIndex = 0;
    static String[] requestedPermissions = new String[0];
    static boolean confirmed = false;

    /** Per language, the texts of the dialogs; 0 marks an entry no dialog uses. */
    static final int[][] stringIds = {
        {
            R.string.PERM_OK, R.string.PERM_CANCEL, 0, R.string.PERM_RETRY, R.string.PERM_DENIED_TITLE,
            0, 0, 0, 0, 0, 0,
            R.string.PERM_DENIED_TEXT,
            R.string.PERM_ASK_PHONE, R.string.PERM_ASK_STORAGE, R.string.PERM_ASK_LOCATION, R.string.PERM_ASK_SMS, R.string.PERM_ASK_ACCOUNTS,
            R.string.PERM_ASK_END,
            R.string.PERM_RETRY_PHONE, R.string.PERM_RETRY_STORAGE, R.string.PERM_RETRY_LOCATION, R.string.PERM_RETRY_SMS, R.string.PERM_RETRY_ACCOUNTS,
            R.string.PERM_RETRY_END,
            R.string.PERM_BACK,
            R.string.PERM_WHY_PHONE, R.string.PERM_WHY_STORAGE, R.string.PERM_WHY_LOCATION, R.string.PERM_WHY_SMS, R.string.PERM_WHY_ACCOUNTS,
            R.string.PERM_TITLE, R.string.PERM_CONTINUE,
            0,
            R.string.PERM_ASK_CAMERA, R.string.PERM_RETRY_CAMERA, R.string.PERM_WHY_CAMERA,
            R.string.PERM_ASK_GENERIC, R.string.PERM_RETRY_GENERIC, R.string.PERM_WHY_GENERIC
        }
    };

    /**
     * Starts this activity from the game for the given permissions; the result comes back to the
     * game's onActivityResult.
     */
    public static void RequestPermissions(String[] permissions, int requestCode) {
        requestedPermissions = permissions;
        Activity game = SUtils.getActivity();
        game.startActivityForResult(new Intent(game, GamePermission.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (confirmed) {
            requestPermissions(requestedPermissions, 0);
        } else {
            runOnUiThread(new PermissionDialogTask(this, requestedPermissions));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean rationaleDue = false;
        for (String permission : permissions) {
            boolean rationale = shouldShowRequestPermissionRationale(permission);
            AndroidUtils.SavePreferenceInt("neverAskingFor_" + permission, "permissions", rationale ? 0 : 1);
            rationaleDue |= rationale;
        }
        String[] denied = getDeniedPermissions(permissions, 0);
        if (denied == null) {
            setResult(RESULT_OK);
            finish();
        } else if (rationaleDue) {
            runOnUiThread(new RationaleDialogTask(this, denied));
        } else {
            runOnUiThread(new PermissionRetryDialogTask(this, denied));
        }
    }

    /**
     * The permissions not granted, or null when there are none. Mode 1 keeps only those the
     * system will not ask for again.
     */
    String[] getDeniedPermissions(String[] permissions, int mode) {
        ArrayList<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && (mode != 1 || SUtils.getPreferenceInt("neverAskingFor_" + permission, 0, "permissions") == 1)) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }
}
