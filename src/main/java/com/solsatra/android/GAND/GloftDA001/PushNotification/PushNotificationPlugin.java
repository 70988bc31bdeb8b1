/*
 * Reports to native tracking how the app was opened, using two sources: a launch intent and a
 * stored push-notification payload. On start it initializes SimplifiedAndroidUtils with the
 * activity. Before each native resume it applies a pending tracking reset and clears that flag.
 * After each native resume it first reports an ACTION_VIEW launch intent as type 3, then reports
 * any stored payload as type 1 or 2 with a title, and finally clears the payload. Each of those
 * two reporting steps catches every Exception, so a malformed intent or payload only skips that
 * step and resume goes on.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;
import com.solsatra.android.GAND.GloftDA001.R;

public class PushNotificationPlugin implements Plugin {

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        SimplifiedAndroidUtils.Init(activity);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onPostNativeResume() {
        try {
            Intent intent = MainActivity.instance.launchIntent;
            // The condition is the negation of every disqualifier, so a report is sent only for a
            // non-empty ACTION_VIEW data string while no intent is pending. Setting intentPending
            // before sending keeps later resumes from reporting the same launch again.
            if (!(MainActivity.instance == null
                    || MainActivity.instance.intentPending
                    || intent == null
                    || intent.getAction() == null
                    || !intent.getAction().equals(Intent.ACTION_VIEW)
                    || intent.getDataString() == null
                    || intent.getDataString().isEmpty())) {
                MainActivity.instance.intentPending = true;
                String dataString = intent.getDataString();
                SimplifiedAndroidUtils.nativeResetPNDataTracking();
                SimplifiedAndroidUtils.nativeSendPNDataToTracking(3, dataString);
            }
        } catch (Exception e) {

        }

        try {
            int launchType = -1;
            String title = "";
            boolean hasId = false;
            boolean hasGroupId = false;
            // Both "subject" and "title" fill the title, so when both are present the key iterated
            // last wins. A non-numeric pn_launch_game throws NumberFormatException, which skips
            // the report and leaves pushData set.
            for (String key : SimplifiedAndroidUtils.pushData.keySet()) {
                if (key.equals("subject")) {
                    title = SimplifiedAndroidUtils.pushData.get(key).toString();
                } else if (key.equals("title")) {
                    title = SimplifiedAndroidUtils.pushData.get(key).toString();
                } else if (key.equals("pn_launch_game")) {
                    launchType = Integer.parseInt(SimplifiedAndroidUtils.pushData.get(key).toString());
                } else if (key.equals("id")) {
                    hasId = true;
                } else if (key.equals("pn_group_ID")) {
                    hasGroupId = true;
                }
            }
            // Type 2 needs a non-negative pn_launch_game, an id and no pn_group_ID. For example,
            // {pn_launch_game: 0, id: x} gives 2, and adding pn_group_ID to it gives 1.
            if (launchType < 0 || !hasId || hasGroupId) {
                launchType = 1;
            } else {
                launchType = 2;
            }

            // A missing or empty subject or title falls back to the app_name string resource.
            if (title == null || title.length() == 0) {
                title = SimplifiedAndroidUtils.contextRef.get().getString(R.string.app_name);
            }
            SimplifiedAndroidUtils.nativeSendPNDataToTracking(launchType, title);
            // Reported once: later resumes were not opened from this push.
            SimplifiedAndroidUtils.pushData = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onPreNativeResume() {
        // The reset runs here, before native code resumes, and only once per time the flag is set.
        if (SimplifiedAndroidUtils.trackingResetPending) {
            SimplifiedAndroidUtils.nativeResetPNDataTracking();
            SimplifiedAndroidUtils.trackingResetPending = false;
        }
    }

    @Override
    public void onPreNativePause() {
    }

    @Override
    public void onPostNativePause() {
    }
}
