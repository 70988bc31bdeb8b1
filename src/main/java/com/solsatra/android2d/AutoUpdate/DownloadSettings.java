package com.solsatra.android2d.AutoUpdate;

public class DownloadSettings {
    public static boolean updateChecked;
    public static boolean updateRequired;
    /**
     * Default only. CheckVersionUpdateStatus replaces it with a full path before starting a check.
     */
    public static String downloadDir = "/Android/data/com.solsatra.android/files/download/";

    /** The download file name; CheckVersionUpdateStatus builds it from the app name. */
    public static String fileName;

    public static boolean downloadStarted;
    public static boolean installInProgress;
}
