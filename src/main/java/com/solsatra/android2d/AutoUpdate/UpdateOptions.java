package com.solsatra.android2d.AutoUpdate;

/**
 * Options of the update flow that the engine may change.
 */
public class UpdateOptions {
    /** When on, statuses 1 and 4 are reported only while the launch counter is 0. */
    public static boolean useLaunchCounter = false;
    /** Title text size of the download dialog in sp; 0 keeps the default size. */
    public static float downloadDialogTitleFontSize = 0;
}
