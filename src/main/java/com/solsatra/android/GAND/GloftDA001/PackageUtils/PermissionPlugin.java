package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * Runtime permissions, one step per call from native code: the rationale dialog, the request
 * through PermissionActivity, and the dialog after a denial. Each step leaves its answer in a
 * static field; the request's result (1 granted, 2 denied) also goes to native code.
 */
public class PermissionPlugin implements Plugin
{
    static Activity activity = null;

    /** Choice in the denied dialog: 0 none yet, 1 cancel or back, 2 retry, 3 settings. */
    static int dialogResult = 0;

    /** Set by the rationale dialog's OK. */
    static boolean rationaleAccepted = false;

    /** PermissionActivity's result: 0 while asking, 1 granted, 2 denied. */
    static int permissionResult = 0;

    static final int REQUEST_PERMISSION = 701;

    public static native void NativeOnPermissionResult(int result);

    public static boolean IsPermissionGranted(String permission)
    {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationPermissionEnabled()
    {
        return IsPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || IsPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void ShowRationaleDialog(String message)
    {
        rationaleAccepted = false;
        activity.runOnUiThread(new PermissionRationaleDialog(message));
    }

    public static void RequestPermission(String permission)
    {
        permissionResult = 0;
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("permissionType", permission);
        activity.startActivityForResult(intent, REQUEST_PERMISSION);
    }

    /**
     * Offers the settings page when PermissionActivity found that the system will not ask again,
     * otherwise a retry.
     */
    public static void ShowDeniedDialog(String permission, String title, String message)
    {
        dialogResult = 0;
        boolean openSettings = SUtils.getPreferenceInt("neverAskingFor_" + permission, 0, "permissions") == 1;
        activity.runOnUiThread(new PermissionDeniedDialog(title, message, openSettings));
    }

    static TextView getCustomTitle(String title)
    {
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setBackgroundColor(0xFF888888);
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        return titleView;
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup rootLayout)
    {
        PermissionPlugin.activity = activity;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != REQUEST_PERMISSION)
        {
            return false;
        }
        permissionResult = resultCode == 1 ? 1 : 2;
        NativeOnPermissionResult(permissionResult);
        return true;
    }

    @Override
    public void onPreNativeResume()
    {
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }
}
