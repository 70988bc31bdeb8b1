/*
 * Exposes the downloaded package to the installer through a content URI built by getUri. openFile
 * maps the URI's last segment back to a file in DownloadSettings.downloadDir, read-only. Only
 * openFile and getType serve anything; query, insert, delete and update return null or 0.
 */
package com.solsatra.android2d.AutoUpdate;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the downloaded package from the download folder to the system installer as a content URI.
 */
public class ApkFileProvider extends ContentProvider {
    static final String APK_TYPE = "application/vnd.android.package-archive";

    static Uri getUri(Context context, File file) {
        return Uri.parse("content://" + context.getPackageName() + ".autoupdate/" + Uri.encode(file.getName()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // getName drops any directory parts of the segment, so the lookup stays inside
        // downloadDir.
        File file = new File(DownloadSettings.downloadDir, new File(uri.getLastPathSegment()).getName());
        // The file is opened read-only whatever mode the caller asks for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return APK_TYPE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
