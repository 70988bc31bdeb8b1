package com.solsatra.android2d.AutoUpdate;

import android.app.Activity;
import android.content.res.Configuration;
import android.webkit.WebView;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.R;
import com.solsatra.android.GAND.GloftDA001.UtilsWrapper;

import java.util.Locale;

/**
 * Update UI state is kept in statics shared by all instances. Each constructor overwrites
 * activity, so the last instance created wins.
 */
public class ApkInstaller {
    public static String downloadFinishText;
    public static String exceptionText;
    public static String ioErrorText;
    public static String ioErrorMessage;

    public static String language;

    public static String installErrorText;

    public static String downloadingText;
    public static int progressValue;
    public static int retryCount;
    public static boolean dialogShowing;
    public static long lastUpdateTime;

    public static boolean installStarted;

    public static boolean dismissable = true;

    public static Activity activity;

    static WebView webView;
    static String webContent;
    String pendingText = "";
    String cleanedUrl = "";

    DownloadProgressDialog progressDialog = null;

    /**
     * The null fallback must come first, because showDialog and loadStrings both dereference
     * activity.
     */
    ApkInstaller(Activity act, boolean dismissable) {
        activity = act;

        if (activity == null)
            activity = SUtils.getActivity();

        ApkInstaller.dismissable = dismissable;

        showDialog();
    }

    private void showDialog() {
        DownloadSettings.installInProgress = true;
        setLanguageAutoUpdate();
        loadStrings();
        activity.runOnUiThread(new InstallerStartRunnable(this));
    }

    /**
     * Switches the default locale and the activity's resources to language. loadStrings runs after
     * this in showDialog, so its strings come in that language. A null language changes
     * nothing.
     */
    public static void setLanguageAutoUpdate() {
        if (language != null) {
            Locale myLocale = new Locale(language);
            Locale.setDefault(myLocale);

            Configuration config = new Configuration();
            config.locale = myLocale;
            activity.getBaseContext().getResources().updateConfiguration(config, null);
        }
    }

    /**
     * Starts downloading the application on a background thread, or reports the missing connection on the UI
     * thread.
     *
     * @param fileUrl
     *            - the location where the application can be downloaded from.
     * @param callback
     *            - the listener handed to the download process.
     */

    public void startDownload(String fileUrl, InstallCallback callback) {
        if (!UtilsWrapper.hasConnectivity()) {
            activity.runOnUiThread(new NoConnectivityRunnable(this, callback));
        } else {
            // Line breaks are stripped from the link before it is used.
            cleanedUrl = fileUrl.replaceAll("\n", "");
            Thread t = new Thread(new DownloadRunnable(this, callback));

            // 7 is above the default thread priority of 5.
            t.setPriority(7);
            t.start();
        }
    }

    /**
     * Fills the static message texts from resources in the current locale. Call it after
     * setLanguageAutoUpdate.
     */
    public void loadStrings() {
        ioErrorMessage = activity.getString(R.string.string_autoupdate_error_io_exception);
        if (ioErrorMessage.equals(""))
            ioErrorMessage = activity.getString(R.string.string_autoupdate_error_io_exception);

        ioErrorText = activity.getString(R.string.string_autoupdate_error_io_exception);
        if (ioErrorText.equals(""))
            ioErrorText = activity.getString(R.string.string_autoupdate_error_io_exception);

        exceptionText = activity.getString(R.string.string_autoupdate_error_exception);
        if (exceptionText.equals(""))
            exceptionText = activity.getString(R.string.string_autoupdate_error_exception);

        downloadingText = activity.getString(R.string.string_autoupdate_downloading);
        if (downloadingText.equals(""))
            downloadingText = activity.getString(R.string.string_autoupdate_downloading);

        downloadFinishText = activity.getString(R.string.string_autoupdate_download_finish_dialog_successfull);
        if (downloadFinishText.equals(""))
            downloadFinishText = activity.getString(R.string.string_autoupdate_download_finish_dialog_successfull);

        installErrorText = activity.getString(R.string.string_autoupdate_error_install);
    }

    /**
     * Marks the install as no longer in progress and closes the progress dialog if one exists. The
     * error dialog is shown only when no other dialog is already showing.
     */
    public void showResult(InstallCallback callback) {
        DownloadSettings.installInProgress = false;

        if (!(activity == null || progressDialog == null))
            activity.runOnUiThread(new DismissProgressRunnable(this));
        if (!dialogShowing)
            activity.runOnUiThread(new InstallDialogRunnable(this, callback));
    }

    /**
     * Interface to be implemented in order for this class to notify the activity when the update process is finished
     * or when the user has canceled the update process.
     */

    public interface InstallCallback {
        public void onFinished(String path);
        public void onCancel();
    }
}
