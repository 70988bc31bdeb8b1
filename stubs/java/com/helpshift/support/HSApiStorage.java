// Stand-in for the help-desk SDK's support data storage: the FAQ search index (kept in a file in
// the app's files folder and loaded into memory), the review launch counter and the time of the
// last error report upload.
package com.helpshift.support;

import android.content.Context;

import com.helpshift.support.index.IndexEntry;
import com.helpshift.support.index.IndexStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

public class HSApiStorage implements ErrorReportStore, IndexStore {
    private static HSApiStorage instance;

    private final File indexFile;
    private HashMap<String, HashMap<Integer, Double>> index = new HashMap<>();
    private long lastErrorReportTime;
    int reviewCounter;

    private HSApiStorage(Context context) {
        indexFile = new File(context.getFilesDir(), "hs_faq_index");
    }

    static synchronized HSApiStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HSApiStorage(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized long getLastErrorReportTime() {
        return lastErrorReportTime;
    }

    @Override
    public synchronized void setLastErrorReportTime(long time) {
        lastErrorReportTime = time;
    }

    /** Reads the index file into memory; a missing file leaves the index empty. */
    @SuppressWarnings("unchecked")
    public synchronized void loadIndex() throws IOException, ClassNotFoundException {
        if (!indexFile.exists()) {
            index = new HashMap<>();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(indexFile))) {
            index = (HashMap<String, HashMap<Integer, Double>>) in.readObject();
        }
    }

    @Override
    public synchronized IndexEntry findEntry(String term) {
        HashMap<Integer, Double> weights = index.get(term);
        return weights == null ? null : new IndexEntry(term, weights.size(), weights);
    }

    @Override
    public synchronized void clear() {
        index = new HashMap<>();
        indexFile.delete();
    }

    @Override
    public synchronized void save(List<IndexEntry> entries) {
        for (IndexEntry entry : entries) {
            index.put(entry.term, new HashMap<>(entry.weights));
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(indexFile))) {
            out.writeObject(index);
        } catch (IOException e) {
            indexFile.delete();
        }
    }
}
