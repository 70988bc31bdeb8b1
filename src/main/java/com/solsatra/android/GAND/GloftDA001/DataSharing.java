package com.solsatra.android.GAND.GloftDA001;

import android.database.Cursor;
import android.net.Uri;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys shared between the maker's games through each game's KeyProvider.
 */
public class DataSharing {
    static final String OWN_KEYS = "content://b1_com.solsatra.android.GAND.GloftDA001.KeyProvider/key/";
    /** Authorities of the key providers of the installed games; also the lock for writes. */
    static final List<String> providerAuthorities = new ArrayList<String>();

    /**
     * The value stored under key in this game's provider, or "" when there is none.
     */
    public static String getSharedValue(String key) {
        Cursor cursor = null;
        try {
            cursor = SUtils.getApplicationContext().getContentResolver().query(Uri.parse(OWN_KEYS),
                    new String[] { "value" }, "key=?", new String[] { key }, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
