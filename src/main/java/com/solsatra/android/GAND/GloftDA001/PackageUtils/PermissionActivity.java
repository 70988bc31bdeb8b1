/*
 * Requests the single runtime permission named by the "permissionType" extra. It reports the
 * outcome as result code 1 for granted and 2 for denied, back pressed or any failure. A
 * three-value state tells the onResume that follows onCreate apart from a later one. A second
 * resume that arrives without a permission callback is taken as a dismissed request. After each
 * answer it also records in the "permissions" preferences whether the system would still show a
 * rationale for that permission.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.buongiorno.wrapper.SuperStartActivity;

public class PermissionActivity extends SuperStartActivity implements ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * The state constants move from start to resumed after the first onResume, and to done once
     * the permission callback arrives.
     */
    private final int stateStart = 1;
    private final int stateResumed = 2;
    private final int stateDone = 3;

    private int state = stateStart;

    private void setOrientationForSdk()
    {
        // From SDK 26 on no orientation is requested. Below that, landscape is forced, using the
        // user-lockable variant from SDK 18.
        if (Build.VERSION.SDK_INT >= 26)
        {
            return;
        }

        if (Build.VERSION.SDK_INT >= 18)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setOrientationForSdk();

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            String permissionType = extras.getString("permissionType");
            // The request code must match the case in onRequestPermissionsResult, or no result is
            // set.
            ActivityCompat.requestPermissions(this, new String[] {permissionType}, PermissionPlugin.REQUEST_PERMISSION);
            state = stateStart;
        }
        else
        {
            // Error in extras
            setResult(2);

            finish();
        }
    }

   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Catch back button while waiting for user response either event will not be activated
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(2);

            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions,
        int[] grantResults)
    {
        // Setting done first means any following onResume neither advances the state nor cancels
        // the request.
        state = stateDone;

        if (grantResults.length < 1)
        {
            // Unknown error happened during request
            setResult(2);

            finish();

            return;
        }

        // Failures while saving the preference are swallowed, so a result is still set below.
        try
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                // For example, a request for android.permission.CAMERA stores its flag under
                // "neverAskingFor_android.permission.CAMERA".
                String key = "neverAskingFor_" +
                        permissions[0];

                if (shouldShowRequestPermissionRationale(permissions[0]))
                {
                    AndroidUtils.SavePreferenceInt(key, "permissions",
                            0);
                }
                else
                {
                    // 1 is written whenever no rationale would be shown. That happens after a
                    // "don't ask again" denial and also after a grant.
                    AndroidUtils.SavePreferenceInt(key, "permissions",
                            1);
                }
            }
        }
        catch (Throwable throwable)
        {
        }

        switch (requestCode)
        {
            case PermissionPlugin.REQUEST_PERMISSION:
            {
                // Only the first permission's result decides the answer, since exactly one
                // permission is requested.
                if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    setResult(1);

                }
                else
                {
                    setResult(2);

                }

                finish();

                return;
            }

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (state == stateStart)
        {
            // Wait for callback onRequestPermissionsResult
            state = stateResumed;
        }
        else if (state == stateResumed)
        {
            // A second resume without a callback means the dialog closed unanswered, so the
            // request is reported as denied.
            setResult(2);

            finish();
        }

    }
}
