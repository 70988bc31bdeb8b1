package com.solsatra.android.GAND.GloftDA001;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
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

    /**
     * Stores the value in this game's provider and in those of the other installed games.
     */
    public static void setSharedValue(String key, String value) {
        findProviders();
        new KeyUpdateThread(key, value).start();
        new KeyBroadcastThread(key, value).start();
    }

    /**
     * Removes the key from every game's provider, this one's included.
     */
    public static void deleteSharedValue(String key) {
        findProviders();
        new KeyDeleteThread(key).start();
    }

    /**
     * Updates the key's row at uri, or inserts one when there is none. Failures are dropped.
     */
    static void AddOrUpdate(Uri uri, String key, String value) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = SUtils.getApplicationContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            cursor = resolver.query(uri, new String[] { "value" }, "key=?", new String[] { key }, null);
            if (cursor != null && cursor.moveToFirst()) {
                resolver.update(uri, values, "key=?", new String[] { key });
            } else {
                resolver.insert(uri, values);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Fills providerAuthorities once with the key providers of the installed packages.
     */
    static void findProviders() {
        synchronized (providerAuthorities) {
            if (!providerAuthorities.isEmpty()) {
                return;
            }
            for (PackageInfo info : SUtils.getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
                if (info.providers == null) {
                    continue;
                }
                for (ProviderInfo provider : info.providers) {
                    if (provider.authority != null && provider.authority.endsWith(".KeyProvider")) {
                        providerAuthorities.add(provider.authority);
                    }
                }
            }
        }
    }
}
