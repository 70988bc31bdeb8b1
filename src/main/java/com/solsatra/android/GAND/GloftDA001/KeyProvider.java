/*
 * Backs a content provider with one SQLite table, keys, whose key column is the primary key and
 * whose value column is free text. Each operation ignores the URI's path and goes straight to that
 * table. The caller's projection, selection, arguments and sort order are passed through
 * unchanged.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * This game's shared keys, one row per key with its value, under content://&lt;authority&gt;/key/.
 * Other games of the maker read and write them through DataSharing.
 */
public class KeyProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Database version 1; onUpgrade does nothing, so raising the version number would keep the
        // old table as it is.
        helper = new SQLiteOpenHelper(getContext(), "shared_keys.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE keys (key TEXT PRIMARY KEY, value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query("keys", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long row = helper.getWritableDatabase().insert("keys", null, values);
        // SQLiteDatabase.insert returns -1 on failure, such as a key that is already present, and
        // null is then returned. Otherwise the new row id is appended to the given URI.
        return row < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("keys", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("keys", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
