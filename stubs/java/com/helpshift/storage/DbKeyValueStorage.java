// Stand-in for the help-desk SDK's SQLite key-value storage: each value is kept serialized in one
// row of the key_value_store table.
package com.helpshift.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.helpshift.support.storage.KeyValueDbHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

public class DbKeyValueStorage implements KeyValueStorage {
    private final KeyValueDbHelper dbHelper;
    // Values read or written so far, when a cache is given.
    private final Map<String, Serializable> cache;

    public DbKeyValueStorage(KeyValueDbHelper dbHelper, Map<String, Serializable> cache) {
        this.dbHelper = dbHelper;
        this.cache = cache;
    }

    @Override
    public Object get(String key) {
        if (cache != null && cache.containsKey(key)) {
            return cache.get(key);
        }
        try (Cursor cursor = dbHelper.getReadableDatabase().query(KeyValueDbHelper.TABLE,
                new String[] {"value"}, "key = ?", new String[] {key}, null, null, null)) {
            Serializable value = cursor.moveToFirst() ? fromBytes(cursor.getBlob(0)) : null;
            if (cache != null) {
                cache.put(key, value);
            }
            return value;
        }
    }

    @Override
    public void set(String key, Serializable value) {
        ContentValues row = new ContentValues();
        row.put("key", key);
        row.put("value", toBytes(value));
        dbHelper.getWritableDatabase().insertWithOnConflict(KeyValueDbHelper.TABLE, null, row,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (cache != null) {
            cache.put(key, value);
        }
    }

    @Override
    public void removeKey(String key) {
        dbHelper.getWritableDatabase().delete(KeyValueDbHelper.TABLE, "key = ?", new String[] {key});
        if (cache != null) {
            cache.remove(key);
        }
    }

    @Override
    public void removeAllKeys() {
        dbHelper.getWritableDatabase().delete(KeyValueDbHelper.TABLE, null, null);
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void setKeyValues(Map<String, Serializable> keyValueMap) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<String, Serializable> entry : keyValueMap.entrySet()) {
                set(entry.getKey(), entry.getValue());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static byte[] toBytes(Serializable value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Serializable fromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
