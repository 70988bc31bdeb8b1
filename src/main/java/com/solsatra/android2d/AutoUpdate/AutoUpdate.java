/*
 * Holds the static state and entry points of the update check. This state includes status flags
 * kept in "AUTOUPDATE" preferences under keys that carry the installed version, a saved download
 * link and size, SIM and network details, and the context and activity used across the package.
 * CheckVersionUpdateStatus puts the download file name and folder into DownloadSettings, deletes
 * any leftover file and starts VersionCheckRunnable on a new thread at most once per 20 seconds.
 * StartUpdateGame runs UpdateGameRunnable on its own thread. GetStatus returns the stored status,
 * except that with the launch counter on it hides statuses 1 and 4 until the counter is back at
 * zero.
 */
package com.solsatra.android2d.AutoUpdate;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.buongiorno.sharedatalib.R;
import com.buongiorno.wrapper.util.Utils;
import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.UtilsWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AutoUpdate {
    public static int gameLaunches;

    private static Context context;
    private static Activity activity;
    static String networkOperator;
    static String networkOperatorName;
    static String simOperator;
    static String simOperatorName;
    static String networkCountryIso;
    static String simCountryIso;
    static boolean networkRoaming;

    /**
     * UtilsWrapper's context is filled only when it has none, using the static context from
     * setContext, which may itself be null.
     */
    public AutoUpdate() {
        if (UtilsWrapper.getContext() == null) {
            UtilsWrapper.setContext(context);
        }
    }

    public static void CheckVersionUpdateStatus() {
        // The "URL-UPDATE" app property is passed on as it is, including when it is null.
        String fileUrl = UtilsWrapper.getAppProperty("URL-UPDATE");
        CheckVersionUpdateStatus(fileUrl);
    }

    public static boolean GetCheckVersionUpdateStatus() {
        return versionCheckDone;
    }

    public static int GetStatus() {
        String versionInstalled = SUtils.getVersionInstalled();

        // Status 3 is returned before the launch counter is consulted, so it is never hidden.
        if (UtilsWrapper.getPreferenceInt(
                        "PREFERENCE_VERSION_BLOCKING_FORCE_TO_UPDATE_" + versionInstalled, 0, "AUTOUPDATE") == 3) {
            return 3;
        } else {
            int status = UtilsWrapper.getPreferenceInt(
                            "PREFERENCE_VERSION_BLOCKING_FORCE_TO_UPDATE_" + versionInstalled, 0, "AUTOUPDATE");
            int updateGamelaunches = UtilsWrapper.getPreferenceInt("PREFERENCE_KEY_GAME_LAUNCHES", 0, "AUTOUPDATE");
            // With the counter on, status 1 or 4 is returned only while the stored launch count is
            // 0, otherwise 0 is returned; for example, status 4 with 2 counted launches gives 0.
            // Any other status, or a disabled counter, returns the stored value, and 0 when
            // nothing is stored.
            if (UpdateOptions.useLaunchCounter && (status == 1 || status == 4)) {
                if (updateGamelaunches == 0 && status == 1)
                    return 1;
                else if (updateGamelaunches == 0 && status == 4)
                    return 4;
                else
                    return 0;
            } else
                return status;
        }
    }

    public static void InitDeviceValues() {
        TelephonyManager telMgr = (TelephonyManager) UtilsWrapper.getContext().getSystemService(Context.TELEPHONY_SERVICE);

        String SIM_ERROR = "";

        // The label chosen here replaces blank operator codes and names below; a ready SIM falls
        // to the default, so a ready SIM with a blank network operator yields "SIM_ERROR_UNKNOWN".
        switch (telMgr.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                SIM_ERROR = "SIM_ABSENT";
                break;

            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                SIM_ERROR = "SIM_PIN_REQUIRED";
                break;

            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                SIM_ERROR = "SIM_PUK_REQUIRED";
                break;

            default:
                SIM_ERROR = "SIM_ERROR_UNKNOWN";
        }

        // Each value is read from TelephonyManager only while its field is null, so the first call
        // fixes it for the process; the blank check runs on every call.
        if (networkOperator == null) {
            networkOperator = telMgr.getNetworkOperator();
        }

        if (networkOperator.trim().length() == 0) {
            networkOperator = SIM_ERROR;
        }

        if (networkOperatorName == null) {
            networkOperatorName = telMgr.getNetworkOperatorName();
        }

        if (networkOperatorName.trim().length() == 0) {
            networkOperatorName = SIM_ERROR;
        }

        if (simOperator == null) {
            simOperator = telMgr.getSimOperator();

        }

        if (simOperator.trim().length() == 0) {
            simOperator = SIM_ERROR;
        }

        if (simOperatorName == null) {
            simOperatorName = telMgr.getSimOperatorName();
        }

        if (simOperatorName.trim().length() == 0) {
            simOperatorName = SIM_ERROR;
        }

        // Country codes are cached the same way but are never replaced by the SIM label, so they
        // can stay empty.
        if (networkCountryIso == null)
            networkCountryIso = telMgr.getNetworkCountryIso();
        if (simCountryIso == null)
            simCountryIso = telMgr.getSimCountryIso();

        // Unlike the cached fields, roaming is read again on every call.
        networkRoaming = telMgr.isNetworkRoaming();

    }

    public static boolean IsConnectedWifi() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AutoUpdate.getContext().getSystemService(
                    Activity.CONNECTIVITY_SERVICE);

            if (cm == null) {
                return false;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            // Only a connected active network of type Wi-Fi gives true; a missing service, no
            // active network or any exception gives false.
            return info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    public static String LoadDownloadLink() {
        // The key includes the installed version, so a link saved under one version is not found
        // after the version changes; a missing link becomes "".
        String downloadLink = UtilsWrapper.getPreferenceString(
                "PREFERENCE_DOWNLOAD_LINK" + SUtils.getVersionInstalled(), null, "AUTOUPDATE");

        return downloadLink == null ? "" : downloadLink;
    }

    public static void ResetCheckVersionUpdateStatus() { versionCheckDone = false; }

    public static void SetGameLanguage(String xmlLanguage) {
        String language = xmlLanguage;
        // The comparison ignores case: "cn" becomes "ZH" and "es_latam" becomes "EC", and any
        // other code is stored unchanged for ApkInstaller.
        if(language.equalsIgnoreCase("CN"))
        {
            language = "ZH";
        }else if(language.equalsIgnoreCase("ES_LATAM"))
        {
            language = "EC";
        }
        ApkInstaller.language = language;
    }
    public static void SetStatus(int flag) {
        // UtilsWrapper's context is set from the application context first when it is missing, so
        // the preference write below has a context.
        if (UtilsWrapper.getContext() == null) {
            UtilsWrapper.setContext(SUtils.getApplicationContext());
        }

        // Written under the same version-specific key that GetStatus reads.
        UtilsWrapper.setPreference(
                "PREFERENCE_VERSION_BLOCKING_FORCE_TO_UPDATE_" + SUtils.getVersionInstalled(), flag, "AUTOUPDATE");
    }

    public static void StartUpdateGame(String url) {
        Thread t = new Thread(new UpdateGameRunnable(url));
        t.start();
    }

    /**
     * Lines are joined without separators, so "a\nb" becomes "ab". A read error is printed and the
     * text read so far is returned; the stream is closed in finally, and a null stream gives "".
     */
    static String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;

            try {
                BufferedReader reader;
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                is.close();
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    public static Activity getActivity() {
        // On first use, the activity is taken from SUtils when none was set through setActivity,
        // and it is cached.
        if (AutoUpdate.activity != null)
            return AutoUpdate.activity;
        else {
            AutoUpdate.activity = SUtils.getActivity();
            return AutoUpdate.activity;
        }
    }

    /**
     * Falls back to UtilsWrapper's context.
     */
    public static Context getContext() {
        return AutoUpdate.context != null ? AutoUpdate.context : UtilsWrapper.getContext();
    }

    public static boolean isDemoGame() {
        // Any intent carrying an "IS_DEMO" extra counts, whatever the extra's value.
        return getActivity().getIntent().hasExtra("IS_DEMO");
    }

    public static boolean isDownloading() {
        return downloading;
    }

    static boolean isInfoInvalid(String str) {
        // Null, empty, whitespace-only and the literal text "null" all count as invalid.
        return (str == null || str.length() == 0 || str.equals("null") || str.trim().length() == 0);
    }

    public static int loadDownloadSize() {
        // Returns 0 when nothing was saved; saveDownloadSize may have stored -1.
        int downloadSize = UtilsWrapper.getPreferenceInt("PREFERENCE_DOWNLOAD_SIZE", 0, "AUTOUPDATE");

        return downloadSize;
    }

    public static void saveDownloadLink(String link) {
        UtilsWrapper.setPreference("PREFERENCE_DOWNLOAD_LINK" + SUtils.getVersionInstalled(), link, "AUTOUPDATE");
    }

    public static void saveDownloadSize(String updatelinkAPK) {
        // Stays -1 when the request throws, and getContentLength also returns -1 when the length
        // is unknown, so -1 is stored in both cases.
        int downloadSize = -1;
        try {
            URL obj = new URL(updatelinkAPK);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            // Only the response's Content-Length is used; connecting and each read wait up to 15
            // seconds.
            con.setRequestMethod("POST");
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.connect();
            downloadSize = con.getContentLength();
            con.disconnect();
        } catch (IOException e) {
        }

        UtilsWrapper.setPreference("PREFERENCE_DOWNLOAD_SIZE", downloadSize, "AUTOUPDATE");
    }

    public static void setActivity(Activity activity) {
        AutoUpdate.activity = activity;
    }

    public static void setContext(Context context) {
        AutoUpdate.context = context;
    }

    public static void setDownloadDialogTitleFontSize(float size) {
        UpdateOptions.downloadDialogTitleFontSize = size;
    }

    static void updateLaunchCounter(int gameLaunches) {
        // The passed count, not the field, is used. With the counter on and fewer than 5 launches,
        // it goes up by one at most once per process, guarded by launchCounted, and is saved; for
        // example, 4 is saved as 5. At 5 or more, or with the counter off, 0 is saved, which lets
        // GetStatus return statuses 1 and 4 again.
        if (UpdateOptions.useLaunchCounter && gameLaunches < 5) {
            if (!launchCounted) {
                launchCounted = true;
                gameLaunches++;
            }
            UtilsWrapper.setPreference("PREFERENCE_KEY_GAME_LAUNCHES", gameLaunches, "AUTOUPDATE");
        } else {
            UtilsWrapper.setPreference("PREFERENCE_KEY_GAME_LAUNCHES", 0, "AUTOUPDATE");
        }
    }

    public static boolean downloading;
    public static boolean versionCheckDone;
    public static boolean launchCounted;

    static int errorCode = -6;
    static String infoMessage = "";
    /**
     * Starts at 0, so the first CheckVersionUpdateStatus call in a process always passes the
     * 20-second check.
     */
    private static long lastCheckTime;

    /** Removes a leftover download and starts the version check, at most once every 20 seconds. **/
    public static void CheckVersionUpdateStatus(String fileUrl) {
        // Spaces are removed, ".apk" is added and other characters become "_", for example "My
        // Game!" gives "MyGame_.apk" and then "MyGame_.bin"; the last pattern is a regex, so its
        // "." matches any character before "apk".
        String fn = getActivity().getString(R.string.app_name);
        String fileName = fn.replaceAll(" ", "");
        fileName += ".apk";
        fileName = fileName.replaceAll("[^a-zA-Z0-9.-]", "_");
        fileName = fileName.replaceAll(".apk", ".bin");
        DownloadSettings.fileName = fileName;
        // Uses the "sdCard" location when ExternalStorage reports one and a fixed path otherwise,
        // then appends the app's Android/data files/download folder.
        File sdCard = ExternalStorage.getAllStorageLocations().get("sdCard");
        if (sdCard != null) {
            DownloadSettings.downloadDir = sdCard.getPath();
        } else {
            DownloadSettings.downloadDir = "/storage/sdcard0";
        }
        DownloadSettings.downloadDir = DownloadSettings.downloadDir + "/Android/data/"
                + SUtils.getApplicationContext().getPackageName() + "/files/download/";
        // On API 23 and up, the path comes from getExternalFilesDir instead of the path built
        // above, while that folder is available.
        File externalFilesDir = Build.VERSION.SDK_INT > 22 ? UtilsWrapper.getContext().getExternalFilesDir(null) : null;
        if (externalFilesDir != null) {
            DownloadSettings.downloadDir = externalFilesDir + "/download/";
        }
        File downloadLocation = new File(DownloadSettings.downloadDir + fileName);
        // The leftover file is deleted on every call, including calls that the 20-second limit
        // below stops.
        if (downloadLocation.exists()) {
            Utils.fileDelete(downloadLocation);
        }
        gameLaunches = UtilsWrapper.getPreferenceInt("PREFERENCE_KEY_GAME_LAUNCHES", 0, "AUTOUPDATE");
        // A call less than 20 seconds after the last started check returns here; for example, a
        // call 5 seconds later starts no thread.
        if ((System.currentTimeMillis() - lastCheckTime) < 20 * 1000) {
            return;
        }
        lastCheckTime = System.currentTimeMillis();
        Thread t = new Thread(new VersionCheckRunnable(fileUrl));
        t.start();
    }

    public static void Init() {
    }

    public static void log(Object text) {
    }

    public static void setStatusUpdate(int flag) {
    }
}
