/*
 * Stand-in for the shared-data library's resource class (outside code). Its app_name is the
 * application's own app_name string.
 */
package com.buongiorno.sharedatalib;

public final class R {
    public static final class string {
        public static final int app_name = com.solsatra.android.GAND.GloftDA001.R.string.app_name;
    }
}
