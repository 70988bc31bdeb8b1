/*
 * Stand-in for the support library's ActivityCompat (outside code, served only as an AAR): the
 * runtime permission request and its result callback, handed on to the platform Activity.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
