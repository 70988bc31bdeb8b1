package com.solsatra.android2d.AutoUpdate;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The storage locations the download may use. "sdCard" is the primary external storage.
 */
public class ExternalStorage {
    public static Map<String, File> getAllStorageLocations() {
        Map<String, File> locations = new HashMap<String, File>();
        locations.put("sdCard", Environment.getExternalStorageDirectory());
        return locations;
    }
}
