/*
 * Stand-in for the billing wrapper's utilities (com.buongiorno.wrapper.util, outside code).
 * filterPackageInfo hands the PackageInfo back untouched, so signature checks read what the
 * system reports.
 */
package com.buongiorno.wrapper.util;

import android.content.pm.PackageInfo;

import java.io.File;

public class Utils {
    public static void kill(int pid) {
        android.os.Process.killProcess(pid);
    }

    public static void exit(int status) {
        System.exit(status);
    }

    public static boolean fileDelete(File file) {
        return file.delete();
    }

    public static PackageInfo filterPackageInfo(PackageInfo info) {
        return info;
    }
}
