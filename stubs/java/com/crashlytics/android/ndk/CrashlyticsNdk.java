/*
 * Stand-in for the Crashlytics native-crash kit (com.crashlytics.android.ndk, outside code).
 */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
