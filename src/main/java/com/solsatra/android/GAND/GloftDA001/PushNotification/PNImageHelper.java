/*
 * Caches push-notification images as files in a pn_images folder, preferring external app storage.
 * loadMap fills the in-memory map of name to time and saveMap writes it out. addAsset and the two
 * cleanup methods change only memory and files, so saveMap must follow them for the map to
 * persist. Cleanup removes an asset's map entry, image file and ETag file together.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Disk cache of push images: one file per asset, its ETag beside it, and a map of asset name to
 * download time that bounds the cache by age and by count.
 */
public class PNImageHelper {
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    static final long EXPIRY_MS = 7L * 24 * 60 * 60 * 1000;
    static final int MAX_ASSETS = 10;
    private static final String MAP_FILE = "pn_images.map";
    private static final String ETAG_SUFFIX = ".etag";
    private static final HashMap<String, Long> assets = new HashMap<>();

    static File getFolder(Context context) {
        File root = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable; mkdirs runs on
        // every call and its result is not checked.
        File folder = new File(root != null ? root : context.getFilesDir(), "pn_images");
        folder.mkdirs();
        return folder;
    }

    public static synchronized void loadMap(Context context) {
        // The map is cleared first so the file replaces it rather than merging; a missing file
        // leaves it empty.
        assets.clear();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(getFolder(context), MAP_FILE))) {
            properties.load(in);
            for (String name : properties.stringPropertyNames()) {
                // A value that is not a number stops the load, and only the entries already read
                // are kept.
                assets.put(name, Long.parseLong(properties.getProperty(name)));
            }
        } catch (IOException | NumberFormatException e) {
        }
    }

    public static synchronized void saveMap(Context context) {
        Properties properties = new Properties();
        for (Map.Entry<String, Long> entry : assets.entrySet()) {
            properties.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        try (OutputStream out = new FileOutputStream(new File(getFolder(context), MAP_FILE))) {
            properties.store(out, null);
        } catch (IOException e) {
        }
    }

    public static synchronized void addAsset(Context context, String name, long time) {
        assets.put(name, time);
    }

    public static synchronized void checkAndRemoveExpiredResouce(Context context) {
        long now = System.currentTimeMillis();
        // Loops over a copy because removeAsset deletes from assets during the loop.
        for (String name : new HashMap<>(assets).keySet()) {
            // Only assets strictly older than seven days go: one saved 8 days ago has an age of
            // 691,200,000 ms and is removed, while one saved exactly 7 days ago stays.
            if (now - assets.get(name) > EXPIRY_MS) {
                removeAsset(context, name);
            }
        }
    }

    /**
     * Removes the oldest assets until the cache has room for one more.
     */
    public static synchronized void checkAndRemoveIfReachLimitedResourceAmount(Context context) {
        // Because the test is >=, the loop stops at 9 entries, so 12 entries lose their 3 oldest.
        // On equal times, the first one found in iteration order is removed.
        while (assets.size() >= MAX_ASSETS) {
            String oldest = null;
            for (String name : assets.keySet()) {
                if (oldest == null || assets.get(name) < assets.get(oldest)) {
                    oldest = name;
                }
            }
            removeAsset(context, oldest);
        }
    }

    /**
     * This method is not synchronized itself, but it is only called from synchronized methods that
     * hold the class lock. Delete results are ignored.
     */
    private static void removeAsset(Context context, String name) {
        assets.remove(name);
        new File(getFolder(context), name).delete();
        new File(getFolder(context), name + ETAG_SUFFIX).delete();
    }

    public static String getEtagAssetFromFile(Context context, String name) {
        try (InputStream in = new FileInputStream(new File(getFolder(context), name + ETAG_SUFFIX))) {
            // Reads the whole ETag with one read sized by available(); a missing file gives null.
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            return new String(data, 0, Math.max(read, 0), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveAssetEtag(Context context, String name, String etag) {
        try (OutputStream out = new FileOutputStream(new File(getFolder(context), name + ETAG_SUFFIX))) {
            out.write(etag.getBytes("UTF-8"));
        } catch (IOException e) {
        }
    }

    public static Bitmap LoadBitmapImageFromStorage(Context context, String name) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(new File(getFolder(context), name).getAbsolutePath());
    }

    /**
     * Returns the file's path, or null when the image could not be written.
     */
    public static String SaveBitmapImageToExternalStorage(Context context, Bitmap bitmap, String name) {
        File file = new File(getFolder(context), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; a null bitmap or a failed
            // compress gives null.
            return bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
